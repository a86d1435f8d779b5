/*
 * Holds the token, language and filter strings so ViewModelProvider can build a
 * DiscoverResultsViewModel, which needs constructor arguments.
 */
package com.renlanex.android.movieguide.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DiscoverResultsViewModelFactory(
    private val apiToken: String,
    private val language: String,
    private var type: String,
    private var genres: String,
    private var sortBy: String,
    private var minRating: String
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked; every request gets a DiscoverResultsViewModel cast to T.
        return DiscoverResultsViewModel(
            apiToken,
            language,
            type,
            genres, sortBy,
            minRating
        ) as T
    }
}
