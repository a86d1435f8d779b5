package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.model.Movie
import com.renlanex.android.movieguide.model.MovieResults
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Hands the loaded movies and the total page count to callbackFunction,
// or an empty list and 0 pages when the request fails
class MoviesPageCallback(
    val callbackFunction: (ArrayList<Movie>, Int) -> Unit,
    private val repository: TMDbRepository
) : Callback<MovieResults> {
    override fun onResponse(call: Call<MovieResults>, response: Response<MovieResults>) {
        // Only 2xx replies reach here; any other status falls through to the empty result below.
        if (response.isSuccessful) {
            val list = response.body()!!.movies as ArrayList<Movie>
            val totalPages = response.body()!!.totalPages
            callbackFunction(list, totalPages)
        } else {
            // Manage unsuccessful request
            val list = ArrayList<Movie>()
            callbackFunction(list, 0)
        }
    }

    /**
     * Transport or conversion errors end like a non-2xx reply, so callers get an empty list and 0
     * pages either way.
     */
    override fun onFailure(call: Call<MovieResults>, t: Throwable) {
        val list = ArrayList<Movie>()
        callbackFunction(list, 0)
    }
}
