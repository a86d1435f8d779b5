/*
 * Gives the ContentResolver to a new HistoryViewModel; create ignores modelClass and returns that
 * model cast to T.
 */
package com.renlanex.android.movieguide.viewmodels

import android.content.ContentResolver

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HistoryViewModelFactory(
    private val contentResolver: ContentResolver
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HistoryViewModel(contentResolver) as T
    }

}
