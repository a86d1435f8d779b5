package com.renlanex.android.movieguide.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.renlanex.android.movieguide.data.ImageItem
import com.renlanex.android.movieguide.repository.DataSourceMediaFactory
import com.renlanex.android.movieguide.repository.DEFAULT_PAGE_SIZE
import com.renlanex.android.movieguide.repository.TMDbRepository

class TVShowsViewModel(var apiToken: String, var language: String,
                     var type: String): ViewModel() {

    private var repository: TMDbRepository? = null

    lateinit var items: LiveData<PagedList<ImageItem>>
        private set

    private lateinit var factory : DataSourceMediaFactory

    /**
     * The repository must be set before createPagedList, because the factory receives it.
     */
    init {
        repository = TMDbRepository()
        createPagedList()
    }

    private fun createPagedList() {
        factory = DataSourceMediaFactory(apiToken, language, repository!!, "TV Shows", type)
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
             .setPageSize(DEFAULT_PAGE_SIZE)
            .build()

        // With placeholders off, the list grows only as pages of 20 items load.
        items = LivePagedListBuilder(factory, config).build()
    }

    // Invalidate the current data source so that the reload will call the method create()
    // from the data source
    fun reload() {
        // The old source is invalidated first, then a new factory and LiveData replace it, so
        // observers must re-subscribe to items.
        factory.source.value?.invalidate()
        createPagedList()
    }

    override fun onCleared() {
        super.onCleared()
        releaseMemory()
    }

    // Invalidate the current data source so that the garbage collector can get rid of it
    private fun releaseMemory() {
        factory.source.value?.invalidate()
    }
}
