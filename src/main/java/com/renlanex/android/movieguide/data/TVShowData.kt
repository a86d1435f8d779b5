package com.renlanex.android.movieguide.data

/**
 * Details of one TV show; originalCountries is the origin countries joined with ", ".
 */
class TVShowData(
    val tvShowId: Int,
    val name: String?,
    val overview: String?,
    val posterPath: String?,
    val backgroundPath: String?,
    val voteAverage: Double,
    val voteCount: Int,
    val originalLanguage: String?,
    val originalCountries: String?,
    val genres: ArrayList<String>,
    val status: String?,
    val productionCompanies: ArrayList<String>,
    val homepage: String?,
    val firstAirDate: String?,
    val lastAirDate: String?,
    val numEpisodes: Int,
    val numSeasons: Int
)
