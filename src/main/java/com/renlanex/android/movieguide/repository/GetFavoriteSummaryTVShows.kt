/*
 * Reads the favorite TV shows via DBInterface on the IO dispatcher and hands that list back once
 * the caller resumes.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver
import com.renlanex.android.movieguide.model.TVShow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TMDbRepository.getFavoriteSummaryTVShows(
        contentResolver: ContentResolver): ArrayList<TVShow> {
    return withContext(Dispatchers.IO) {
        DBInterface.fetchFavoriteTVShows(contentResolver)
    }
}
