/*
 * Fetches and parses the credits of one movie: load() requests the movie's credits path through
 * JSONLoader, and process() turns the cast array of the returned object into CastData entries. The
 * two calls are separate, so a caller runs load() first and passes its result to process(). A null
 * result from load() yields an empty list, not an error.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.data.CastData
import com.renlanex.android.movieguide.utils.JSONLoader

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class FetchMovieCast(private val apiToken: String, private val language: String, private val movieId: Int) {

    private val TAG = "FetchMovieCast"


    fun load(): JSONObject? {
        val pathUri = "/movie/$movieId/credits"
        return JSONLoader.load(pathUri, apiToken, language)
    }

    fun process(jObj: JSONObject?): ArrayList<CastData> {
        return processMovieCast(jObj)
    }

    private fun processMovieCast(jObj: JSONObject?): ArrayList<CastData> {
        val castDataList = ArrayList<CastData>()
        try {
            if (jObj != null) {
                // getJSONArray throws when cast is absent, and the catch below turns that into an
                // empty list.
                val castItemsJsonArray = jObj.getJSONArray("cast")
                val size = castItemsJsonArray.length()
                for (i in 0 until size) {
                    // Get the cast data for a single actor.
                    val singleCastJsonObject = castItemsJsonArray.getJSONObject(i)

                    // Get the data needed to populate a CastData object with the data contained in its JSONObject.
                    val castName = singleCastJsonObject.getString("name")
                    val castImagePath = singleCastJsonObject.getString("profile_path")
                    val characterName = singleCastJsonObject.getString("character")
                    val personId = singleCastJsonObject.getInt("id")
                    // Every member read here is required, and getString and getInt throw when one
                    // is missing.
                    val orderId = singleCastJsonObject.getInt("order")

                    // Store the new CastData object in the castDataList
                    val castData = CastData(
                            castName,
                            castImagePath,
                            characterName,
                            personId,
                            orderId)
                    castDataList.add(castData)
                }
            }
        } catch (ignore: JSONException) {
            // Nothing to do here
        }
        // The catch wraps the whole loop, so a malformed entry stops parsing there and the list
        // keeps only the entries before it; for example, if entry 3 of 10 lacks order, entries 0
        // to 2 are returned.
        return castDataList
    }
}
