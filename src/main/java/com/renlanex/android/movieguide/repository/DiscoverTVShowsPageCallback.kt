/*
 * Adapts a Retrofit callback for a TV show results request into one call of the supplied lambda
 * with a show list and a total page count. A success passes the parsed body's list and totalPages;
 * any other HTTP status, or a transport failure, passes an empty list and 0 pages.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.model.TVShow
import com.renlanex.android.movieguide.model.TVShowResults
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DiscoverTVShowsPageCallback
constructor(
        private val callbackFunction: (ArrayList<TVShow>, totalNumPages: Int) -> Unit,
        private val repository: TMDbRepository
) : Callback<TVShowResults> {

    override fun onResponse(call: Call<TVShowResults>, response: Response<TVShowResults>) {
        // isSuccessful is true only for 2xx status codes; a status such as 404 takes the
        // empty-result branch below.
        if (response.isSuccessful) {
            callbackFunction(response.body()!!.tvShows as ArrayList<TVShow>, response.body()!!.totalPages)
        } else {
            // Call back with empty arrays for errors.
            callbackFunction(ArrayList(), 0)
        }
    }

    override fun onFailure(call: Call<TVShowResults>, t: Throwable) {
        // Call back with empty arrays for errors.
        callbackFunction(ArrayList(), 0)
    }
}
