/*
 * Fetches the favorite people through DBInterface and the ContentResolver on the IO dispatcher,
 * returning that list to the suspended caller.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver
import com.renlanex.android.movieguide.model.PersonPopular
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TMDbRepository.getFavoriteSummaryPeople(
        contentResolver: ContentResolver): ArrayList<PersonPopular> {
    return withContext(Dispatchers.IO) {
        DBInterface.fetchFavoritePeople(contentResolver)
    }
}
