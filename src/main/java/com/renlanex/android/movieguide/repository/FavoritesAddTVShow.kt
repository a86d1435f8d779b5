/*
 * Adds the TV show data to favorites via DBInterface and the ContentResolver, switching to the IO
 * dispatcher while the caller stays suspended.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver
import com.renlanex.android.movieguide.data.TVShowData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TMDbRepository.favoritesAddTVShow(
        contentResolver: ContentResolver, data: TVShowData) {
    withContext(Dispatchers.IO) {
        DBInterface.favoritesAddTVShow(contentResolver, data)
    }
}
