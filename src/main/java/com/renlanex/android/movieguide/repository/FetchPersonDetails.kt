/*
 * Fetches and parses one person's details: load() asks JSONLoader for the person path with
 * movie_credits as an extra argument, and process() maps the returned object into a PersonData.
 * The cast and crew lists are read from the nested movie_credits object. The person id passed in
 * is stored instead of one from the response, and popularity falls back to 0.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.data.PersonData
import com.renlanex.android.movieguide.utils.JSONLoader
import com.renlanex.android.movieguide.utils.JSONUtils

import org.json.JSONException
import org.json.JSONObject

class FetchPersonDetails(private val apiToken: String, private val language: String, private val personId: Int) {

    private val TAG = "FetchPersonDetails"


    fun load(): JSONObject? {
        val pathUri = "/person/$personId"
        // process() reads cast and crew from a movie_credits member, which matches the extra
        // argument passed here.
        return JSONLoader.load(pathUri, apiToken, language, "movie_credits")
    }

    fun process(jObj: JSONObject?): PersonData? {
        return processPersonDetails(jObj)
    }

    private fun processPersonDetails(jObj: JSONObject?): PersonData? {
        try {
            if (jObj != null) {
                val otherIds: HashMap<String, String>? = null
                return PersonData(
                        JSONUtils.getStringValue(jObj, "name"),
                        JSONUtils.getStringValue(jObj, "profile_path"),
                        JSONUtils.getStringValue(jObj, "place_of_birth"),
                        JSONUtils.getStringValue(jObj, "birthday"),
                        JSONUtils.getStringValue(jObj, "deathday"),
                        JSONUtils.getStringValue(jObj, "biography"),
                        personId,
                        JSONUtils.getIntValue(jObj, "popularity", 0),
                        JSONUtils.getStringValue(jObj, "imdb_id"),
                        JSONUtils.getStringValue(jObj, "homepage"),
                        JSONUtils.getMovieCreditCastList(jObj, "movie_credits", "cast"),
                        JSONUtils.getMovieCreditCrewList(jObj, "movie_credits", "crew"),
                        otherIds)
            } else {
                // A null input gives null, as does any JSONException thrown while the helpers
                // below read fields.
                return null
            }
        } catch (e: JSONException) {
            return null
        }

    }
}
