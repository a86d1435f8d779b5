package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.model.Movie
import com.renlanex.android.movieguide.model.MovieResults
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A callback to respond when a page for movies discovered is created.
 *
 * @param: callbackFunction: A lambda to execute when the movies have been downloaded.
 */
class DiscoverMoviesPageCallback
    constructor(
            private val callbackFunction: (ArrayList<Movie>, totalNumPages: Int) -> Unit,
            private val repository: TMDbRepository
    ): Callback<MovieResults> {

    // A successful response passes this page's movies and the server's total page count. HTTP
    // errors and failed calls both report an empty list with 0 pages, so callers cannot tell them
    // apart.
    override fun onResponse(call: Call<MovieResults>, response: Response<MovieResults>) {
        if (response.isSuccessful) {
            callbackFunction(response.body()!!.movies as ArrayList<Movie>, response.body()!!
                    .totalPages)
        } else {
            // Call back with empty arrays for errors.
            callbackFunction(ArrayList(), 0)
        }
    }

    override fun onFailure(call: Call<MovieResults>, t: Throwable) {
        // Call back with empty arrays for errors.
        callbackFunction(ArrayList(), 0)
    }
}
