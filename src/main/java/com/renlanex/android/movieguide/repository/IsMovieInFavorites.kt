/*
 * Answers whether a movie id is stored in the favorite movies table, by asking DBInterface to look
 * it up there.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver

import com.renlanex.android.movieguide.data.MovieGuideContract

/**
 * Is a Movie in the favorite list
 */
internal fun isMovieInFavorites(contentResolver: ContentResolver, movieId: Long): Boolean {
    return DBInterface.fetchIsIDInTable(contentResolver, MovieGuideContract.MovieGuideColumns.uriFavMovie, movieId)
}
