/*
 * Fetches the movie history through DBInterface and the ContentResolver on the IO dispatcher,
 * returning that list to the suspended caller.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver
import com.renlanex.android.movieguide.model.Movie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TMDbRepository.getHistorySummaryMovies(
                contentResolver: ContentResolver): ArrayList<Movie> {
    return withContext(Dispatchers.IO) {
        DBInterface.fetchHistoryMovies(contentResolver)
    }
}
