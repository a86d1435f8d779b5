package com.renlanex.android.movieguide.repository

import org.json.JSONObject

/**
 * Loads the JSON response with the TV show cast.
 */
fun loadTVShowCast(fetch: FetchTVShowCast): JSONObject? =
        fetch.load()
