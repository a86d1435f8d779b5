/*
 * Fetches the video list of one TV show as JSON and turns its results into TrailerData entries; a
 * caller first calls load, then passes what it returns to process, which also accepts null.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.data.TrailerData
import com.renlanex.android.movieguide.utils.JSONLoader
import org.json.JSONException
import org.json.JSONObject

class FetchTVShowTrailers(
    private val apiToken: String,
    private val language: String,
    private val tvShowId: Int
) {

    private val TAG = "FetchTVShowTrailers"

    fun load(): JSONObject? {
        // For a tvShowId of 42 the path is /tv/42/videos, and JSONLoader receives the token and
        // language alongside it.
        val itemSubPath = "/tv/$tvShowId/videos"
        return JSONLoader.load(itemSubPath, apiToken, language)
    }

    fun process(jObj: JSONObject?): ArrayList<TrailerData> {
        return processTVShowTrailers(jObj)
    }

    private fun processTVShowTrailers(jObj: JSONObject?): ArrayList<TrailerData> {
        val trailers = ArrayList<TrailerData>()
        // A null object skips parsing, so the result is an empty list rather than an error.
        jObj?.apply {
            try {
                // A missing results array, or a result without a key or name field, throws
                // JSONException, which ends the loop; entries added before it stay in the list.
                val results = getJSONArray("results")
                val resultsCount = results.length()
                for (i in 0 until resultsCount) {
                    val result = results.getJSONObject(i)
                    val key = result.getString("key")
                    val name = result.getString("name")

                    val trailerData =
                        TrailerData(
                            key,
                            name
                        )
                    trailers.add(trailerData)
                }
            } catch (e: JSONException) {
                // Malformed response: keep the trailers parsed so far
            }
        }
        return trailers
    }

}
