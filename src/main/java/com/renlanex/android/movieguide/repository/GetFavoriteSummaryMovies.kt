/*
 * Reads the favorite movies through DBInterface on the IO dispatcher, then resumes the caller with
 * that list as its result.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver
import com.renlanex.android.movieguide.model.Movie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TMDbRepository.getFavoriteSummaryMovies(
        contentResolver: ContentResolver): ArrayList<Movie> {
    return withContext(Dispatchers.IO) {
        DBInterface.fetchFavoriteMovies(contentResolver)
    }
}
