package com.renlanex.android.movieguide.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * HomeFragment ViewModel factory
 *
 * @property apiToken the API token.
 * @property language the language.
 */
class HomeViewModelFactory(
    private val apiToken: String,
    private val language: String
) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored and the cast is unchecked, so asking for another class fails only
     * where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HomeViewModel(
            apiToken,
            language
        ) as T
    }
}
