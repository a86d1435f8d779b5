/*
 * Passes a load result, which may be null, to fetch.process and returns a non-null list of
 * ReviewData.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.data.ReviewData
import org.json.JSONObject

suspend fun processMovieReviews(fetch: FetchMovieReviews, response: JSONObject?): ArrayList<ReviewData> =
    fetch.process(response)
