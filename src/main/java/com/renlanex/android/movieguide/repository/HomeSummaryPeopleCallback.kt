/*
 * Adapts a Retrofit call for popular people into a plain callback: a response yields the first
 * maxItems people in server order, and a failure yields an empty list, so callers never see
 * Retrofit types.
 */
package com.renlanex.android.movieguide.repository

import com.renlanex.android.movieguide.model.PersonPopular
import com.renlanex.android.movieguide.model.PersonResults

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class HomeSummaryPeopleCallback (private val maxItems: Int,
                                          private val repository: TMDbRepository,
                                          private val callbackFunction: (ArrayList<PersonPopular>) -> Unit) : Callback<PersonResults> {

    override fun onResponse(call: Call<PersonResults>, response: Response<PersonResults>) {
        val persons: ArrayList<PersonPopular> = ArrayList()
        if (response.isSuccessful) {
            val personResults = response.body()!!
            val resultsList = personResults.people
            if(resultsList != null) {
                // Takes the smaller of the cap and the list size, e.g. cap 4 with 12 people gives
                // 4 and cap 4 with 2 people gives 2, so indexing never runs past the list.
                val numItems: Int = if(maxItems < resultsList.size) {
                    maxItems
                } else {
                    resultsList.size
                }
                for(i in 0..(numItems-1)) {
                    persons.add(resultsList[i])
                }
            }
        }
        // Reached for both success and error statuses, so the caller always gets a list.
        callbackFunction(persons)
    }

    override fun onFailure(call: Call<PersonResults>, t: Throwable) {
        callbackFunction(ArrayList())
    }
}
