/*
 * Removes the movie with this id from favorites via DBInterface, running the ContentResolver work
 * on the IO dispatcher.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TMDbRepository.favoritesRemoveMovie(
        contentResolver: ContentResolver, movieId: Int) {
    withContext(Dispatchers.IO) {
        DBInterface.favoritesRemoveMovie(contentResolver, movieId)
    }
}
