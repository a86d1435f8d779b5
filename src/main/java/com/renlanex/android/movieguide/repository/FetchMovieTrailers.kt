/*
 * Fetches and parses the videos of one movie: load() requests the movie's videos path through
 * JSONLoader, and process() turns each entry of results into a TrailerData built from its key and
 * name. Call load() first and pass its result to process(); a null result yields an empty list.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.data.TrailerData
import com.renlanex.android.movieguide.utils.JSONLoader

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class FetchMovieTrailers(private val apiToken: String, private val language: String, private val movieId: Int) {

    private val TAG = "FetchMovieTrailers"


    fun load(): JSONObject? {
        val pathUri = "/movie/$movieId/videos"
        return JSONLoader.load(pathUri, apiToken, language)
    }

    fun process(jObj: JSONObject?): ArrayList<TrailerData> {
        return processMovieTrailers(jObj)
    }

    private fun processMovieTrailers(jObj: JSONObject?): ArrayList<TrailerData> {
        val trailerDataList = ArrayList<TrailerData>()

        try {
            if (jObj != null) {
                val trailersJsonArray = jObj.getJSONArray("results")
                val size = trailersJsonArray.length()

                for (i in 0 until size) {
                    // Get the trailer data for a single video.
                    val singleTrailerJsonObject = trailersJsonArray.getJSONObject(i)

                    // Get the data needed to populate a TrailerData object with the data contained in its JSONObject.
                    val trailerYoutubeId = singleTrailerJsonObject.getString("key")
                    val trailerName = singleTrailerJsonObject.getString("name")
                    val trailerData = TrailerData(trailerYoutubeId, trailerName)

                    trailerDataList.add(trailerData)
                }
            }
        } catch (ignore: JSONException) { }

        // Parsing stops at the first entry missing key or name, and the entries before it are
        // kept; with no results array at all, the list is empty.
        return trailerDataList
    }
}
