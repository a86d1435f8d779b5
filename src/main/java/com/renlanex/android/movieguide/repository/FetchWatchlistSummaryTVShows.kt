package com.renlanex.android.movieguide.repository

import android.content.ContentResolver

import com.renlanex.android.movieguide.model.TVShow

/**
 * Loads the list of TV show stored in the watchlist.
 * @param contentResolver is the active content resolver.
 * @return the list of TV shows in the watchlist.
 */
fun fetchWatchlistSummaryTVShows(contentResolver: ContentResolver): ArrayList<TVShow> =
        DBInterface.fetchWatchlistTVShows(contentResolver)
