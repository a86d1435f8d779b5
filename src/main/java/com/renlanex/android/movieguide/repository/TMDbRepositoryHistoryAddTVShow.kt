/*
 * Extension that runs DBInterface.historyAddTVShow on Dispatchers.IO, passing maxHistoryItems and
 * the TV show data through unchanged and suspending the caller until it returns.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver

import com.renlanex.android.movieguide.data.TVShowData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Propagate the call
 */
internal suspend fun TMDbRepository.historyAddTVShow(
  contentResolver: ContentResolver,
  maxHistoryItems: Int,
  data: TVShowData
)
    = withContext(Dispatchers.IO) {
      DBInterface.historyAddTVShow(contentResolver, maxHistoryItems, data)
    }
