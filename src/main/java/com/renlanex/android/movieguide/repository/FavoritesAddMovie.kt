/*
 * Suspends while DBInterface adds the movie data to favorites through the ContentResolver, with
 * that work moved onto the IO dispatcher.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver
import com.renlanex.android.movieguide.data.MovieData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TMDbRepository.favoritesAddMovie(
        contentResolver: ContentResolver, data: MovieData) {
    withContext(Dispatchers.IO) {
        DBInterface.favoritesAddMovie(contentResolver, data)
    }
}
