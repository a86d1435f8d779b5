/*
 * Extension that runs DBInterface.watchListRemoveTVShow on Dispatchers.IO for an Int TV show id
 * and suspends the caller until it completes.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Propagate the call
 */
internal suspend fun TMDbRepository.watchListRemoveTVShow(
  contentResolver: ContentResolver,
  tvShowId: Int
)
    = withContext(Dispatchers.IO) {
      DBInterface.watchListRemoveTVShow(contentResolver, tvShowId)
    }
