/*
 * Answers whether a movie id is stored in the movie watchlist table, by asking DBInterface to look
 * it up there.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver

import com.renlanex.android.movieguide.data.MovieGuideContract

/**
 * Is a Movie in the watchlist
 */
internal fun isMovieInWatchList(contentResolver: ContentResolver, movieId: Long): Boolean {
    return DBInterface.fetchIsIDInTable(contentResolver, MovieGuideContract.MovieGuideColumns.uriWatMovie, movieId)
}
