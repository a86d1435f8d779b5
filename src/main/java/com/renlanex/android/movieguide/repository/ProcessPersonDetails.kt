/*
 * Passes a load result, which may be null, to fetch.process and returns the resulting PersonData
 * or null.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.data.PersonData
import org.json.JSONObject

suspend fun processPersonDetails(fetch: FetchPersonDetails, response: JSONObject?): PersonData? =
    fetch.process(response)
