/*
 * Suspends while DBInterface stores the person data as a favorite through the ContentResolver,
 * running that write on the IO dispatcher.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver
import com.renlanex.android.movieguide.data.PersonData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TMDbRepository.favoritesAddPerson(
        contentResolver: ContentResolver, data: PersonData) {
    withContext(Dispatchers.IO) {
        DBInterface.favoritesAddPerson(contentResolver, data)
    }
}
