/*
 * Turns a Retrofit movie results call into a plain callback that is handed at most maxItems
 * movies, in the order the server sent them, or an empty list on failure.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.model.Movie
import com.renlanex.android.movieguide.model.MovieResults

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class HomeSummaryMoviesCallback (private val maxItems: Int,
                                          private val repository: TMDbRepository,
                                          private val callbackFunction: (ArrayList<Movie>) -> Unit) : Callback<MovieResults> {

    override fun onResponse(call: Call<MovieResults>, response: Response<MovieResults>) {
        val movies: ArrayList<Movie> = ArrayList()
        if (response.isSuccessful) {
            val movieResults = response.body()!!
            val resultsList = movieResults.movies
            if(resultsList != null) {
                // Caps the count: maxItems 5 with 20 results copies 5, and maxItems 10 with 3
                // results copies 3; zero or a negative maxItems leaves the loop range empty.
                val numItems: Int = if(maxItems < resultsList.size) {
                    maxItems
                } else {
                    resultsList.size
                }
                for(i in 0..(numItems-1)) {
                    movies.add(resultsList[i])
                }
            }
        }
        // An unsuccessful status or a null list still reaches the caller, as an empty list.
        callbackFunction(movies)
    }

    override fun onFailure(call: Call<MovieResults>, t: Throwable) {
        callbackFunction(ArrayList())
    }
}
