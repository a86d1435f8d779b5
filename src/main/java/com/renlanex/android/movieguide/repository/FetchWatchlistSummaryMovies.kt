package com.renlanex.android.movieguide.repository

import android.content.ContentResolver

import com.renlanex.android.movieguide.model.Movie

/**
 * Loads the list of movies stored in the watchlist.
 * @param contentResolver is the active content resolver.
 * @return the list of movies in the watchlist.
 */
fun fetchWatchlistSummaryMovies(contentResolver: ContentResolver): ArrayList<Movie> =
        DBInterface.fetchWatchlistMovies(contentResolver)
