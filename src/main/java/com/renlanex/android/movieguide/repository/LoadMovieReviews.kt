/*
 * Suspends on fetch.load() and hands back its reviews JSON, which may be null.
 */
package com.renlanex.android.movieguide.repository

import org.json.JSONObject

suspend fun loadMovieReviews(fetch: FetchMovieReviews): JSONObject? =
    fetch.load()
