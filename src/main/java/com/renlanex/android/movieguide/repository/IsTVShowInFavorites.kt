package com.renlanex.android.movieguide.repository

import android.content.ContentResolver

import com.renlanex.android.movieguide.data.MovieGuideContract

/**
 * Is a TV Show in the favorite list
 */
internal fun isTVShowInFavorites(contentResolver: ContentResolver, tvShowId: Long): Boolean {
    // Looks up tvShowId only in the TV show favorites table at uriFavTVShow.
    return DBInterface.fetchIsIDInTable(contentResolver, MovieGuideContract.MovieGuideColumns.uriFavTVShow, tvShowId)
}
