/*
 * Fetches and parses the reviews of one movie: load() requests the movie's reviews path through
 * JSONLoader, and process() turns the results array into ReviewData pairs of author and content. A
 * null or malformed response gives an empty or shortened list rather than an error.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.data.ReviewData
import com.renlanex.android.movieguide.utils.JSONLoader

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class FetchMovieReviews(private val apiToken: String, private val language: String, private val movieId: Int) {

    private val TAG = "FetchMovieReviews"


    fun load(): JSONObject? {
        val pathUri = "/movie/$movieId/reviews"
        return JSONLoader.load(pathUri, apiToken, language)
    }

    fun process(jObj: JSONObject?): ArrayList<ReviewData> {
        return processMovieReviews(jObj)
    }

    private fun processMovieReviews(jObj: JSONObject?): ArrayList<ReviewData> {
        val reviewDataList = ArrayList<ReviewData>()

        try {
            if (jObj != null) {
                val reviewsJsonArray = jObj.getJSONArray("results")

                val size = reviewsJsonArray.length()
                for (i in 0 until size) { // Get the review data for a single user.
                    val singleReviewJsonObject = reviewsJsonArray.getJSONObject(i)

                    // Get the data needed to populate a ReviewData object with the data contained in its JSONObject.
                    val authorUserName = singleReviewJsonObject.getString("author")
                    val content = singleReviewJsonObject.getString("content")
                    val reviewData = ReviewData(authorUserName, content)
                    reviewDataList.add(reviewData)
                }
            }
        } catch (ignore: JSONException) { }
        // Any JSONException ends the loop early, and the entries parsed before it are kept; for
        // example, if entry 2 lacks content, only entries 0 and 1 are returned.
        return reviewDataList
    }
}
