/*
 * Suspends on fetch.load() and hands back its person details JSON, possibly null.
 */
package com.renlanex.android.movieguide.repository

import org.json.JSONObject

suspend fun loadPersonDetails(fetch: FetchPersonDetails): JSONObject? =
    fetch.load()
