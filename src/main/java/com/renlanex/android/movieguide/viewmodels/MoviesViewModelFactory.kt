package com.renlanex.android.movieguide.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * MediaFragment ViewModel factory
 *
 * @property apiToken the API token.
 * @property language the language.
 * @property type the type of items.
 */
class MoviesViewModelFactory(
    private val apiToken: String,
    private val language: String,
    private var type: String
) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored and type is passed unchecked. The unchecked cast means asking for
     * another class fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MoviesViewModel(
            apiToken,
            language,
            type
        ) as T
    }
}
