/*
 * Suspends on fetch.load() and hands back its cast JSON, which may be null.
 */
package com.renlanex.android.movieguide.repository

import org.json.JSONObject

suspend fun loadMovieCast(fetch: FetchMovieCast): JSONObject? =
    fetch.load()
