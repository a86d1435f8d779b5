/*
 * Retrofit declaration of the popular people list, with the API key, language and page number as
 * query parameters, yielding one PersonResults page.
 */
package com.renlanex.android.movieguide.service

import com.renlanex.android.movieguide.model.PersonResults
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface PersonService {
    @GET("person/popular")
    fun popular(
        @Query("api_key") apiKey: String,
        @Query("language") language: String,
        @Query("page") page: Int
    ): Call<PersonResults>
}
