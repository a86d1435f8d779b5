/*
 * Suspends on fetch.load() and hands back its English biography JSON, possibly null.
 */
package com.renlanex.android.movieguide.repository

import org.json.JSONObject

suspend fun loadPersonDetailsBiographyInEnglish(
    fetch: FetchPersonDetailsBiographyInEnglish
): JSONObject? = fetch.load()
