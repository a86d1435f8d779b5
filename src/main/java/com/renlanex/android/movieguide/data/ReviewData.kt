package com.renlanex.android.movieguide.data

/**
 * One user review of a movie.
 */
class ReviewData(val reviewAuthor: String, val reviewContent: String)
