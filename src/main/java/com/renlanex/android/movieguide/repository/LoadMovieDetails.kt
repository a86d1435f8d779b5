/*
 * Suspends on fetch.load() and hands back its movie details JSON, possibly null.
 */
package com.renlanex.android.movieguide.repository

import org.json.JSONObject

suspend fun loadMovieDetails(fetch: FetchMovieDetails): JSONObject? =
    fetch.load()
