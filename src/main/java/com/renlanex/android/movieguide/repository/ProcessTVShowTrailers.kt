package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.data.TrailerData

import org.json.JSONObject

/**
 * Process TV show trailers.
 * @param fetch is an instance of the FetchTVShowTrailers.
 * @return the list of trailers for the TV show.
 */
fun processTVShowTrailers(fetch: FetchTVShowTrailers, response: JSONObject?)
        : ArrayList<TrailerData> =
        fetch.process(response)
