package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.model.PersonPopular
import com.renlanex.android.movieguide.model.PersonResults

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Called when a network is ready to be read.
 * @param repository is the instance of the active TMDbRepository.
 * @param callbackFunction is the callback function to execute after execution of
 * this function.
 */
class PersonPopularPageCallback(
        private val callbackFunction: (ArrayList<PersonPopular>, Int) -> Unit,
        private val repository: TMDbRepository)
    : Callback<PersonResults> {
    /**
     * Every outcome calls callbackFunction exactly once, so the caller always receives a list and
     * a total page count.
     */
    override fun onResponse(call: Call<PersonResults>, response: Response<PersonResults>)
    {
        if (response.isSuccessful)
        {
            val people: ArrayList<PersonPopular> =
                    response.body()!!.people as ArrayList<PersonPopular>
            val totalPages = response.body()!!.totalPages
            callbackFunction(people, totalPages)
        }
        else {
            // An unsuccessful HTTP status is reported the same way as a network failure: an empty
            // list and 0 total pages.
            callbackFunction(ArrayList<PersonPopular>(), 0)
        }
    }

    override fun onFailure(call: Call<PersonResults>, t: Throwable)
    {
        callbackFunction(ArrayList<PersonPopular>(), 0)
    }

}
