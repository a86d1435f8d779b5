/*
 * Builds a SearchViewModel with no arguments for any requested class, cast to T.
 */
package com.renlanex.android.movieguide.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchViewModel() as T
    }

}
