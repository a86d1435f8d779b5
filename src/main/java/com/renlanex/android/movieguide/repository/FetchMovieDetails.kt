/*
 * Fetches and parses the details of one movie: load() requests the movie path through JSONLoader,
 * and process() maps the returned object into a MovieData. Each field is read through a JSONUtils
 * helper, with 0, 0.0 or 0L passed as fallbacks for the numeric fields. The movieId given to the
 * constructor is stored instead of an id read from the response.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.data.MovieData
import com.renlanex.android.movieguide.utils.JSONLoader
import com.renlanex.android.movieguide.utils.JSONUtils

import org.json.JSONException
import org.json.JSONObject

class FetchMovieDetails(private val apiToken: String, private val language: String, private val movieId: Int) {

    private val TAG = "FetchMovieDetails"


    fun load(): JSONObject? {
        val pathUri = "/movie/$movieId"
        return JSONLoader.load(pathUri, apiToken, language)
    }

    fun process(jObj: JSONObject?): MovieData? {
        return processMovieDetails(jObj)
    }

    private fun processMovieDetails(jObj: JSONObject?): MovieData? {
        try {
            if (jObj != null) {
                // The arguments must follow MovieData's constructor order exactly; many neighbours
                // share a type, such as the several Strings or budget and revenue, so a swap would
                // still compile.
                return MovieData(
                        JSONUtils.getStringValue(jObj, "poster_path"),
                        movieId,
                        JSONUtils.getStringValue(jObj, "title"),
                        JSONUtils.getStringValue(jObj, "overview"),
                        JSONUtils.getStringValue(jObj, "release_date"),
                        JSONUtils.getIntValue(jObj, "runtime", 0),
                        JSONUtils.getDoubleValue(jObj, "vote_average", 0.0),
                        JSONUtils.getIntValue(jObj, "vote_count", 0),
                        JSONUtils.getStringValue(jObj, "backdrop_path"),
                        JSONUtils.getStringValue(jObj, "original_language"),
                        JSONUtils.getListValue(jObj, "production_countries", "name"),
                        JSONUtils.getListValue(jObj, "genres", "name"),
                        JSONUtils.getStringValue(jObj, "status"),
                        JSONUtils.getUriValue(jObj, "imdb_id"),
                        JSONUtils.getListValue(jObj, "production_companies", "name"),
                        JSONUtils.getLongValue(jObj, "budget", 0L),
                        JSONUtils.getLongValue(jObj, "revenue", 0L),
                        JSONUtils.getStringValue(jObj, "homepage"),
                        JSONUtils.getStringValue(jObj, "tagline"))
            }
            else {
                // A null input gives null, so callers must handle this as well as the
                // parse-failure null below.
                return null
            }
        } catch (e: JSONException) {
            return null
        }
    }
}
