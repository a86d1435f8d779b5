package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.data.CastData

import org.json.JSONObject

/**
 * Process TV show cast.
 * @param fetch is an instance of the FetchTVShowCast.
 * @return the list of cast for the TV show.
 */
fun processTVShowCast(fetch: FetchTVShowCast, response: JSONObject?)
        : ArrayList<CastData> =
        fetch.process(response)
