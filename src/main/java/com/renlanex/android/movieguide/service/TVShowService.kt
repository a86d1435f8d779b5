/*
 * Retrofit declarations of the popular and top rated TV show endpoints, each taking the API key,
 * language and page number as query parameters and yielding one TVShowResults page.
 */
package com.renlanex.android.movieguide.service

import com.renlanex.android.movieguide.model.TVShowResults
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TVShowService {
    @GET("tv/popular")
    fun popular(
        @Query("api_key") apiKey: String,
        @Query("language") language: String,
        @Query("page") page: Int
    ): Call<TVShowResults>

    @GET("tv/top_rated")
    fun topRated(
        @Query("api_key") apiKey: String,
        @Query("language") language: String,
        @Query("page") page: Int
    ): Call<TVShowResults>
}
