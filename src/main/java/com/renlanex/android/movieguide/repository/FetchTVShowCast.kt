/*
 * Fetches and parses the credits of one TV show: load() requests the show's credits path through
 * JSONLoader, and process() turns the cast array of the returned object into CastData entries.
 * Callers pass the result of load() to process(). A null result, or a response without cast,
 * yields an empty list instead of an exception.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.data.CastData
import com.renlanex.android.movieguide.utils.JSONLoader

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class FetchTVShowCast(private val apiToken: String, private val language: String, private val tvShowId: Int) {

    private val TAG = "FetchTVShowCast"


    fun load(): JSONObject? {
        val pathUri = "/tv/$tvShowId/credits"
        return JSONLoader.load(pathUri, apiToken, language)
    }

    fun process(jObj: JSONObject?): ArrayList<CastData> {
        return processTVShowCast(jObj)
    }

    private fun processTVShowCast(jObj: JSONObject?): ArrayList<CastData> {
        val castDataList = ArrayList<CastData>()
        try {
            if (jObj != null) {
                // getJSONArray throws when cast is missing; the catch below absorbs it, and the
                // list stays empty.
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
                    // name, profile_path, character, id and order are all required, because
                    // getString and getInt throw on a missing member.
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
        // The whole loop sits inside one try, so the first bad entry ends parsing and the earlier
        // entries are kept; for example, if entry 5 has no id, entries 0 to 4 are returned.
        return castDataList
    }


}
