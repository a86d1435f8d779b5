/*
 * Passes a load result, which may be null, to fetch.process and returns the resulting MovieData or
 * null.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.data.MovieData
import org.json.JSONObject

suspend fun processMovieDetails(fetch: FetchMovieDetails, response: JSONObject?): MovieData? =
    fetch.process(response)
