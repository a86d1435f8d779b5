/*
 * Suspends while DBInterface deletes the person with this id from favorites, doing the
 * ContentResolver work on the IO dispatcher.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TMDbRepository.favoritesRemovePerson(
        contentResolver: ContentResolver, personId: Int) {
    withContext(Dispatchers.IO) {
        DBInterface.favoritesRemovePerson(contentResolver, personId)
    }
}
