/*
 * Lets a ViewModelProvider create a TVShowsViewModel carrying this factory's API token, language
 * and listing type, whatever modelClass is requested.
 */
package com.renlanex.android.movieguide.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TVShowsViewModelFactory(
    private val apiToken: String,
    private val language: String,
    private var type: String
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return TVShowsViewModel(apiToken, language, type) as T    }

}
