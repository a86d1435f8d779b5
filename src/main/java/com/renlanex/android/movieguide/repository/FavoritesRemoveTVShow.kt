/*
 * Deletes the TV show with this id from favorites through DBInterface, with the ContentResolver
 * call moved to the IO dispatcher.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TMDbRepository.favoritesRemoveTVShow(
        contentResolver: ContentResolver, tvShowId: Int) {
    withContext(Dispatchers.IO) {
        DBInterface.favoritesRemoveTVShow(contentResolver, tvShowId)
    }
}
