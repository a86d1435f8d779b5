/*
 * Supplies a ViewModelProvider with a TVShowViewModel built from the content resolver, history
 * settings, API token, language and show id held by this factory.
 */
package com.renlanex.android.movieguide.viewmodels

import android.content.ContentResolver

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TVShowViewModelFactory(
    private val contentResolver: ContentResolver,
    private val saveHistory: Boolean,
    private val maxHistoryItems: Int,
    private val apiToken: String,
    private val language: String,
    private val tvShowId: Int
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Each call builds a new instance from the same stored arguments.
        return TVShowViewModel(contentResolver,
            saveHistory, maxHistoryItems, apiToken, language, tvShowId) as T    }

}
