/*
 * Builds a paged, observable list of discover results from the constructor's filter strings, using
 * a data source factory backed by a TMDbRepository. The list is built during construction and
 * rebuilt by reload, which first invalidates the data source feeding it; the same invalidation
 * runs when the ViewModel is cleared.
 */
package com.renlanex.android.movieguide.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.renlanex.android.movieguide.data.ImageItem
import com.renlanex.android.movieguide.repository.DataSourceDiscoverFactory
import com.renlanex.android.movieguide.repository.DEFAULT_PAGE_SIZE
import com.renlanex.android.movieguide.repository.TMDbRepository

/**
 * ViewModel class for the discover screen that displays results from a search.
 *
 */
class DiscoverResultsViewModel(
    var apiToken: String,
    var language: String,
    var type: String,
    var genres: String,
    var sortBy: String,
    var minRating: String
) : ViewModel() {

    private var repository: TMDbRepository
    /**
     * Set together with items by createPagedList; its source holds the data source currently
     * feeding the list.
     */
    private lateinit var factory: DataSourceDiscoverFactory
    private lateinit var items: LiveData<PagedList<ImageItem>>

    init {
        repository = TMDbRepository()
        // Runs after repository is assigned because the factory needs it, and fills the lateinit
        // fields before getItems can be called.
        createPagedList()
    }

    private fun createPagedList() {
        factory = DataSourceDiscoverFactory(
            apiToken, language, repository, type, genres, sortBy,
            minRating
        )
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(DEFAULT_PAGE_SIZE)
            .build()
        // Filter values are captured here, so later changes to the constructor properties only
        // apply after reload.
        items = LivePagedListBuilder(factory, config).build()
    }

    fun getItems(): LiveData<PagedList<ImageItem>> {
        return items
    }

    /**
     * Swaps items for a new LiveData, so observers of the earlier one must call getItems again to
     * see the rebuilt list.
     */
    fun reload() {
        factory.source.value?.invalidate()
        createPagedList()
    }

    override fun onCleared() {
        super.onCleared()
        releaseMemory()
    }

    private fun releaseMemory() {
        factory.source.value?.invalidate()
    }
}
