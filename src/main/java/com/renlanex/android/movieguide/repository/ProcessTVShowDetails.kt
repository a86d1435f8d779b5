package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.data.TVShowData

import org.json.JSONObject

/**
 * Process TV show details.
 * @param fetch is an instance of the FetchTVShowDetails.
 */
fun processTVShowDetails(fetch: FetchTVShowDetails, response: JSONObject?) : TVShowData? =
        fetch.process(response)
