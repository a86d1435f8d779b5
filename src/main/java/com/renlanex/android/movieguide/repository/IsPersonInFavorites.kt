/*
 * Reports whether a person id is stored in the favorite people table, using DBInterface to look it
 * up by content URI.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver

import com.renlanex.android.movieguide.data.MovieGuideContract

/**
 * Is a Person in the favorite list
 */
internal fun isPersonInFavorites(contentResolver: ContentResolver, personId: Long): Boolean {
    return DBInterface.fetchIsIDInTable(contentResolver, MovieGuideContract.MovieGuideColumns.uriFavPerson, personId)
}
