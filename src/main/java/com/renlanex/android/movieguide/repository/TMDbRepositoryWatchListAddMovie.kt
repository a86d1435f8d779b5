/*
 * Extension that runs DBInterface.watchListAddMovie on Dispatchers.IO and suspends the caller
 * until the movie has been written through the given ContentResolver.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver

import com.renlanex.android.movieguide.data.MovieData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Propagate the call
 */
internal suspend fun TMDbRepository.watchListAddMovie(
  contentResolver: ContentResolver,
  data: MovieData
)
    = withContext(Dispatchers.IO) {
      DBInterface.watchListAddMovie(contentResolver, data)
    }
