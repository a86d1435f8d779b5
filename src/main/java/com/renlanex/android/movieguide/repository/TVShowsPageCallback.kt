package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.model.TVShow
import com.renlanex.android.movieguide.model.TVShowResults

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Called when a network is ready to be read.
 * @param repository is the instance of the active TMDbRepository.
 * @param callbackFunction is the callback function to execute after execution of
 * this function.
 */
class TVShowsPageCallback(
        private val callbackFunction: (ArrayList<TVShow>, Int) -> Unit,
        private val repository: TMDbRepository)
    : Callback<TVShowResults> {
    /**
     * Each path calls callbackFunction exactly once, so callers cannot tell an error apart from a
     * genuinely empty result.
     */
    override fun onResponse(call: Call<TVShowResults>, response: Response<TVShowResults>)
    {
        if (response.isSuccessful)
        {
            val items: ArrayList<TVShow> = response.body()!!.tvShows as ArrayList<TVShow>
            val totalPages = response.body()!!.totalPages
            callbackFunction(items, totalPages)
        }
        else {
            // An error status and a network failure both deliver an empty list with 0 total pages.
            callbackFunction(ArrayList<TVShow>(), 0)
        }
    }

    override fun onFailure(call: Call<TVShowResults>, t: Throwable)
    {
        callbackFunction(ArrayList<TVShow>(), 0)
    }
}
