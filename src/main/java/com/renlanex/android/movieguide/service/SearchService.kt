/*
 * Retrofit declaration of the multi search endpoint for one query string, with key and language,
 * where the page is sent as text rather than as a number.
 */
package com.renlanex.android.movieguide.service

import com.renlanex.android.movieguide.model.MultiSearch
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService {
    @GET("search/multi")
    fun multiSearch(
        @Query("query") query: String,
        @Query("api_key") apiKey: String,
        @Query("language") language: String,
        @Query("page") page: String
    ): Call<MultiSearch>
}
