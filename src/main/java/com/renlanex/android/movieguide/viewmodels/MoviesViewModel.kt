package com.renlanex.android.movieguide.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.renlanex.android.movieguide.data.ImageItem
import com.renlanex.android.movieguide.repository.DataSourceMediaFactory
import com.renlanex.android.movieguide.repository.DEFAULT_PAGE_SIZE
import com.renlanex.android.movieguide.repository.TMDbRepository

/**
 * MediaFragment viewModel.
 *
 * @property apiToken the apiToken.
 * @property language the language.
 * @property type the type of items.
 */
class MoviesViewModel(var apiToken: String, var language: String, var type: String) : ViewModel() {
    lateinit var items: LiveData<PagedList<ImageItem>>
        private set
    private lateinit var factory: DataSourceMediaFactory
    /**
     * Must stay above init, because createPagedList reads it and initializers run in source order.
     */
    private val repository = TMDbRepository()

    init {
        createPagedList()
    }

    private fun createPagedList() {
        // The PagedList.Config defines how lists of content are loaded by a paging library
        // from the DataSource.
        factory = DataSourceMediaFactory(
            apiToken, language, repository, "Movies", type
        )
        // With placeholders off, the list holds only loaded items and grows one 20-item page at a
        // time.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(DEFAULT_PAGE_SIZE)
            .build()
        items = LivePagedListBuilder(factory, config).build()
    }

    /**
     * This method is used to reload the content of this Model.
     */
    fun reload() {
        // Must run before createPagedList, because replacing factory leaves the old source
        // unreachable.
        factory.source.value?.invalidate()
        // items now refers to a new LiveData. Observers of the old one get nothing further and
        // must observe items again.
        createPagedList()
    }

    /**
     * Release memory on destroy objects.
     */
    override fun onCleared() {
        super.onCleared()
        releaseMemory()
    }

    /**
     * Release the memory on destroy objects.
     */
    private fun releaseMemory() {
        factory.source.value?.invalidate()
    }

}
