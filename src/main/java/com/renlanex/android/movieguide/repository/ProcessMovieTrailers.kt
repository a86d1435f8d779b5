/*
 * Passes a load result, which may be null, to fetch.process and returns a non-null list of
 * TrailerData.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.data.TrailerData
import org.json.JSONObject

suspend fun processMovieTrailers(fetch: FetchMovieTrailers, response: JSONObject?): ArrayList<TrailerData> =
    fetch.process(response)
