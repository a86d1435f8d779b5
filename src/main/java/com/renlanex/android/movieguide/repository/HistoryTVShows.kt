package com.renlanex.android.movieguide.repository

import android.content.ContentResolver

import com.renlanex.android.movieguide.model.TVShow

/**
 * Gets the tvshows history list from the local db
 */
internal fun historyTVShows(contentResolver: ContentResolver): ArrayList<TVShow> {
    // Returns the DBInterface list as is, with no filtering or sorting here.
    return DBInterface.fetchHistoryTVShows(contentResolver)
}
