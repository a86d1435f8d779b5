package com.renlanex.android.movieguide.repository

import android.content.ContentResolver

import com.renlanex.android.movieguide.model.PersonPopular

/**
 * Gets the people history list from the local db
 */
internal fun historyPeople(contentResolver: ContentResolver): ArrayList<PersonPopular> {
    // Returns the DBInterface list as is, with no filtering or sorting here.
    return DBInterface.fetchHistoryPeople(contentResolver)
}
