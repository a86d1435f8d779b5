/*
 * Retrofit declarations of the top rated, popular and upcoming movie list endpoints. Each takes
 * the API key, a language and a page number as query parameters and returns a call that yields one
 * MovieResults page when executed or enqueued.
 */
package com.renlanex.android.movieguide.service

import com.renlanex.android.movieguide.model.MovieResults
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface MovieService {
    @GET("movie/top_rated")
    fun topRated(
        @Query("api_key") apiKey: String,
        @Query("language") language: String,
        @Query("page") page: Int
    ): Call<MovieResults>

    @GET("movie/popular")
    fun popular(
        @Query("api_key") apiKey: String,
        @Query("language") language: String,
        @Query("page") page: Int
    ): Call<MovieResults>

    @GET("movie/upcoming")
    fun upcoming(
        @Query("api_key") apiKey: String,
        @Query("language") language: String,
        @Query("page") page: Int
    ): Call<MovieResults>
}
