package com.renlanex.android.movieguide.repository

import org.json.JSONObject

/**
 * Loads the JSON response with the TV show details.
 */
fun loadTVShowDetails(fetch: FetchTVShowDetails) : JSONObject? =
        fetch.load()
