package com.renlanex.android.movieguide.viewmodels

import android.content.ContentResolver

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Movie ViewModel factory
 *
 * @property contentResolver ContentResolver.
 * @property saveHistory boolean var to check if we need to store the history.
 * @property maxHistoryItems int with the max items to store en the history.
 * @property apiToken the API token.
 * @property language the language.
 * @property movieId the item Id.
 */
class MovieViewModelFactory(
    private val contentResolver: ContentResolver,
    private val saveHistory: Boolean,
    private val maxHistoryItems: Int,
    private val apiToken: String,
    private val language: String,
    private val movieId: Int
) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * The arguments are positional and must follow the MovieViewModel constructor order. No value
     * is checked here, so a zero or negative maxHistoryItems passes through unchanged. modelClass
     * is ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MovieViewModel(
            contentResolver,
            saveHistory, maxHistoryItems,
            apiToken,
            language,
            movieId
        ) as T
    }
}
