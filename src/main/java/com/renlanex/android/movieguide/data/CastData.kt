package com.renlanex.android.movieguide.data

/**
 * One cast member of a movie or TV show.
 */
class CastData(
    val castName: String,
    val castImagePath: String,
    val character: String,
    val personId: Int,
    val orderId: Int
)
