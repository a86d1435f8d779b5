/*
 * Wraps a Retrofit TV show results call so its caller receives a plain list: the first maxItems
 * shows of a successful response, or an empty list for an error status, a null list or a failed
 * call.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.model.TVShow
import com.renlanex.android.movieguide.model.TVShowResults

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class HomeSummaryTVShowsCallback (private val maxItems: Int,
                                          private val repository: TMDbRepository,
                                          private val callbackFunction: (ArrayList<TVShow>) -> Unit) : Callback<TVShowResults> {

    override fun onResponse(call: Call<TVShowResults>, response: Response<TVShowResults>) {
        val tvShows: ArrayList<TVShow> = ArrayList()
        if (response.isSuccessful) {
            val tvShowResults = response.body()!!
            val resultsList = tvShowResults.tvShows
            if(resultsList != null) {
                // Picks the count to copy; for example maxItems 3 with 8 shows copies indices 0 to
                // 2, while 8 with 3 shows copies all 3.
                val numItems: Int = if(maxItems < resultsList.size) {
                    maxItems
                } else {
                    resultsList.size
                }
                for(i in 0..(numItems-1)) {
                    tvShows.add(resultsList[i])
                }
            }
        }
        callbackFunction(tvShows)
    }

    override fun onFailure(call: Call<TVShowResults>, t: Throwable) {
        // A network or parsing failure is not reported separately; the caller just gets an empty
        // list.
        callbackFunction(ArrayList())
    }
}
