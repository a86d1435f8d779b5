/*
 * Fetches and parses the details of one TV show: load() requests the show's path through
 * JSONLoader, and process() reads each field into a local before building a TVShowData. Strings
 * and lists come from JSONUtils helpers, numeric fields are given 0 or 0.0 as fallbacks, and the
 * tvShowId passed to the constructor is used instead of one from the response. A null input or a
 * JSONException yields null rather than a partial object.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.data.TVShowData
import com.renlanex.android.movieguide.utils.JSONLoader
import com.renlanex.android.movieguide.utils.JSONUtils

import org.json.JSONException
import org.json.JSONObject

class FetchTVShowDetails(private val apiToken: String, private val language: String, private val tvShowId: Int) {

    private val TAG = "FetchTVShowDetails"


    fun load(): JSONObject? {
        val pathUri = "/tv/$tvShowId"
        return JSONLoader.load(pathUri, apiToken, language)
    }

    fun process(jObj: JSONObject?): TVShowData? {
        return processTVShowDetails(jObj)
    }

    private fun processTVShowDetails(jObj: JSONObject?): TVShowData? {
        try {
            if (jObj != null) {
                val tvShowName = JSONUtils.getStringValue(jObj, "name")
                val overview = JSONUtils.getStringValue(jObj, "overview")
                val posterPath = JSONUtils.getStringValue(jObj, "poster_path")
                val backdropPath = JSONUtils.getStringValue(jObj, "backdrop_path")
                val voteAverage = JSONUtils.getDoubleValue(jObj, "vote_average", 0.0)
                val voteCount = JSONUtils.getIntValue(jObj, "vote_count", 0)
                val originalLanguage = JSONUtils.getStringValue(jObj, "original_language")
                // origin_country is read with getArrayValue, unlike genres and
                // production_companies, which use getListValue to take the name member of each
                // element.
                val originCountry = JSONUtils.getArrayValue(jObj, "origin_country")
                val genresList = JSONUtils.getListValue(jObj, "genres", "name")
                val status = JSONUtils.getStringValue(jObj, "status")
                val productionCompanies = JSONUtils.getListValue(jObj, "production_companies", "name")
                val homepage = JSONUtils.getStringValue(jObj, "homepage")
                val firstAirDate = JSONUtils.getStringValue(jObj, "first_air_date")
                val lastAirDate = JSONUtils.getStringValue(jObj, "last_air_date")
                // 0 is passed as the fallback for both counts, so a returned 0 cannot be told
                // apart from an absent value.
                val numberOfEpisodes = JSONUtils.getIntValue(jObj, "number_of_episodes", 0)
                val numberOfSeasons = JSONUtils.getIntValue(jObj, "number_of_seasons", 0)

                // The arguments must stay in TVShowData's constructor order; many neighbours share
                // a type, such as firstAirDate and lastAirDate, so a swap would compile and
                // silently mix them up.
                return TVShowData(
                        tvShowId,
                        tvShowName,
                        overview,
                        posterPath,
                        backdropPath,
                        voteAverage,
                        voteCount,
                        originalLanguage,
                        originCountry,
                        genresList,
                        status,
                        productionCompanies,
                        homepage,
                        firstAirDate,
                        lastAirDate,
                        numberOfEpisodes,
                        numberOfSeasons)
            } else {
                return null
            }
        } catch (e: JSONException) {
            return null
        }

    }
}
