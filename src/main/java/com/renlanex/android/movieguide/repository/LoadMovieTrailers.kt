/*
 * Suspends on fetch.load() and hands back its trailers JSON, which may be null.
 */
package com.renlanex.android.movieguide.repository

import org.json.JSONObject

suspend fun loadMovieTrailers(fetch: FetchMovieTrailers): JSONObject? =
    fetch.load()
