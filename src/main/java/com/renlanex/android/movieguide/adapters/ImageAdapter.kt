package com.renlanex.android.movieguide.adapters

/**
 * Compared as strings, so the two values must stay distinct.
 */
const val MOVIE_IMAGE = "movie"

const val CAST_IMAGE = "cast"
