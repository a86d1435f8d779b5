package com.renlanex.android.movieguide.repository

import android.content.ContentResolver

import com.renlanex.android.movieguide.data.MovieData

/**
 * @param maxHistoryItems is the maximum number of history items to store.
 * Adds a movie to the history list.
 */
fun historyAddMovie(contentResolver: ContentResolver, maxHistoryItems: Int,
                    data: MovieData) {
        // maxHistoryItems is passed through unchanged; this function does not check or apply the
        // limit itself.
        DBInterface.historyAddMovie(contentResolver, maxHistoryItems, data)
}
