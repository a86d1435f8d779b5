/*
 * Hands the possibly null JSON response to the given FetchMovieCast and returns the cast list it
 * builds.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.data.CastData

import org.json.JSONObject

/**
 * Gets the movie cast list
 */
internal fun processMovieCast(fetch: FetchMovieCast, response: JSONObject?): ArrayList<CastData> {
    return fetch.process(response)
}
