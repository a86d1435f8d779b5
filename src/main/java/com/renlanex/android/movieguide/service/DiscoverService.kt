/*
 * Declares Retrofit GET calls to the discover movie and TV endpoints. Each takes the API key,
 * language, page and sort order as query parameters, plus either a date range or a minimum vote
 * average and genre list. Each returns an unexecuted Call whose body is decoded into MovieResults
 * or TVShowResults.
 */
package com.renlanex.android.movieguide.service

import com.renlanex.android.movieguide.model.MovieResults
import com.renlanex.android.movieguide.model.TVShowResults
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface DiscoverService {
    /**
     * The lte value is the upper bound and gte the lower, so the end date is passed before the
     * start date.
     */
    @GET("discover/movie")
    fun inTheaters(
        @Query("api_key") apiKey: String,
        @Query("language") language: String,
        @Query("page") page: Int,
        @Query("sort_by") sortBy: String,
        @Query("primary_release_date.lte") releaseDateLte: String,
        @Query("primary_release_date.gte") releaseDateGte: String
    ): Call<MovieResults>

    @GET("discover/tv")
    fun onTv(
        @Query("api_key") apiKey: String,
        @Query("language") language: String,
        @Query("page") page: Int,
        @Query("sort_by") sortBy: String,
        @Query("air_date.lte") airDateLte: String,
        @Query("air_date.gte") airDateGte: String
    ): Call<TVShowResults>

    @GET("discover/movie")
    fun discoverMovie(
        @Query("api_key") apiKey: String,
        @Query("language") language: String,
        @Query("page") page: Int,
        @Query("sort_by") sortBy: String,
        @Query("vote_average.gte") minRating: String,
        @Query("with_genres") genres: String
    ): Call<MovieResults>

    @GET("discover/tv")
    fun discoverTv(
        @Query("api_key") apiKey: String,
        @Query("language") language: String,
        @Query("page") page: Int,
        @Query("sort_by") sortBy: String,
        @Query("vote_average.gte") minRating: String,
        @Query("with_genres") genres: String
    ): Call<TVShowResults>
}
