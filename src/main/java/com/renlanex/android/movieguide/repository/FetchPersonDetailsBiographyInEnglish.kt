package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.utils.JSONLoader
import com.renlanex.android.movieguide.utils.JSONUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * Fetches a person only to read the biography; unlike FetchPersonDetails, no credits are appended.
 */
class FetchPersonDetailsBiographyInEnglish(private val apiToken: String, private val language: String, private val personId: Int) {


    private val TAG = "FetchPersonDetailsBiographyInEnglish"


    fun load(): JSONObject? {
        val pathUri = "/person/$personId"
        return JSONLoader.load(pathUri, apiToken, language)
    }

    fun process(jObj: JSONObject?): String? {
        return processPersonDetailsForBiography(jObj)
    }

    /**
     * Gets the biography from the resulting JSON Object for the Person.
     * @param jObj the resulting JSON Object for the Person
     * @return a String containing the biography, or null
     */
    private fun processPersonDetailsForBiography(jObj: JSONObject?): String? {
        // Null input or a JSONException from the helper gives null.
        try {
            if (jObj != null) {
                return JSONUtils.getStringValue(jObj, "biography")
            } else {
                return null
            }
        } catch (e: JSONException) {
            return null
        }

    }
}
