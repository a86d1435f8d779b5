/*
 * Supplies the six constructor arguments PersonViewModel needs, which ViewModelProvider cannot
 * pass by itself.
 */
package com.renlanex.android.movieguide.viewmodels

import android.content.ContentResolver

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PersonViewModelFactory(private val contentResolver: ContentResolver,
                             private val saveHistory: Boolean,
                             private val maxHistoryItems: Int,
                             private val apiToken: String,
                             private val language: String,
                             private val personId: Int) :
        ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored, so every request gets a PersonViewModel. The unchecked cast to T
     * fails only where the caller uses the result as another type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun<T: ViewModel> create(modelClass: Class<T>): T {
        return PersonViewModel(contentResolver,saveHistory, maxHistoryItems,
                apiToken, language, personId) as T
    }
}
