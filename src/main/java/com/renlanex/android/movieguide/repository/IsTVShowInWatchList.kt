/*
 * Reports whether a TV show id is stored in the TV show watchlist table, using DBInterface to look
 * it up by content URI.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver

import com.renlanex.android.movieguide.data.MovieGuideContract

/**
 * Is a TV Show in the watchlist
 */
internal fun isTVShowInWatchList(contentResolver: ContentResolver, tvShowId: Long): Boolean {
    return DBInterface.fetchIsIDInTable(contentResolver, MovieGuideContract.MovieGuideColumns.uriWatTVShow, tvShowId)
}
