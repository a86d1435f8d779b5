package com.renlanex.android.movieguide.repository

import org.json.JSONObject

/**
 * Loads the JSON response with the TV show trailers.
 */
fun loadTVShowTrailers(fetch: FetchTVShowTrailers): JSONObject? =
        fetch.load()
