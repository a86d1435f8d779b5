package com.renlanex.android.movieguide.ui

// Search result types.
const val TYPE_MOVIE: String = "movie"
/**
 * Plain string constants; comparisons against them are exact and case-sensitive.
 */
const val TYPE_TV: String = "tv"
const val TYPE_PERSON: String = "person"
