package com.renlanex.android.movieguide.data

/**
 * Details of one movie.
 */
class MovieData(
    val posterPath: String?,
    val movieId: Int?,
    val title: String?,
    val plot: String?,
    val year: String?,
    val duration: Int?,
    val voteAverage: Double?,
    val voteCount: Int?,
    val backgroundPath: String?,
    val originalLanguage: String?,
    val originalCountries: ArrayList<String>?,
    val genres: ArrayList<String>?,
    val status: String?,
    val imdbUri: String?,
    val productionCompanies: ArrayList<String>?,
    val budget: Long?,
    val revenue: Long?,
    val homepage: String?,
    val tagline: String?
)
