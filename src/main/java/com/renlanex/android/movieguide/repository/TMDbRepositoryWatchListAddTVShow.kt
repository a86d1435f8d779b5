/*
 * Extension that runs DBInterface.watchListAddTVShow on Dispatchers.IO and suspends the caller
 * until the TV show has been written through the given ContentResolver.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver

import com.renlanex.android.movieguide.data.TVShowData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Propagate the call
 */
internal suspend fun TMDbRepository.watchListAddTVShow(
  contentResolver: ContentResolver,
  data: TVShowData
)
    = withContext(Dispatchers.IO) {
      DBInterface.watchListAddTVShow(contentResolver, data)
    }
