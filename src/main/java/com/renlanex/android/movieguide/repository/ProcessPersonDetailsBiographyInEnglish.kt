/*
 * Passes a load result, which may be null, to fetch.process and returns the biography text or
 * null.
 */
package com.renlanex.android.movieguide.repository

import org.json.JSONObject

suspend fun processPersonDetailsBiographyInEnglish(
    fetch: FetchPersonDetailsBiographyInEnglish, response: JSONObject?
): String? =
    fetch.process(response)
