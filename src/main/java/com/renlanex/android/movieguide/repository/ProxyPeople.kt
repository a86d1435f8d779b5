/*
 * Pages the repository's popular people list into ImageItem entries for the Paging library, one
 * page per request, keyed by page number from 1. Each load asks getPersonPopularPage for the page
 * named by its key and converts the people. It then clears the source list and passes the items on
 * with the neighbouring key. updateStatus clears isLoading and marks the last page, and these two
 * flags make loadBefore and loadAfter skip while a page is loading or after the end.
 */
package com.renlanex.android.movieguide.repository

import androidx.paging.PageKeyedDataSource
import com.renlanex.android.movieguide.data.ImageItem
import com.renlanex.android.movieguide.utils.RepositoryUtils

class ProxyPeople(
    var apiToken: String,
    var language: String,
    var repository: TMDbRepository
) : PageKeyedDataSource<Int, ImageItem>() {

    private val TAG = "ProxyPeople"
    private var page = 1
    private var totalPages = 1

    @Volatile
    private var lastPageReached = false
    @Volatile
    private var isLoading: Boolean = false

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ImageItem>
    ) {
        isLoading = true
        // Page 1 is fetched with no previous key and 2 as the next key.
        getInitialPage(1, 2, callback);
    }

    private fun getInitialPage(
        requestedPage: Int,
        adjacentPageKey: Int,
        callback: LoadInitialCallback<Int, ImageItem>
    ) {
        repository.getPersonPopularPage(
            apiToken,
            language,
            requestedPage
        ) { people, totalPages ->
            val personItems = RepositoryUtils.createListPersonItems(people)
            val newItems = personItems.isNotEmpty()
            people.clear()
            updateStatus(newItems, totalPages, requestedPage)
            // Runs before onResult, so isLoading is already clear if the next page is asked
            // for during the delivery.
            callback.onResult(personItems, null, adjacentPageKey)
        }
    }

    private fun getPage(
        requestedPage: Int,
        adjacentPageKey: Int,
        callback: LoadCallback<Int, ImageItem>
    ) {
        repository.getPersonPopularPage(
            apiToken,
            language,
            requestedPage
        ) { people, totalPages ->
            val personItems = RepositoryUtils.createListPersonItems(people)
            val newItems = personItems.isNotEmpty()
            people.clear()
            updateStatus(newItems, totalPages, requestedPage)
            callback.onResult(personItems, adjacentPageKey)
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ImageItem>
    ) {
        val currentPage = params.key
        if (isLoading) {
            // A page is already loading: skip.
        } else {
            if (currentPage != 1) {
                isLoading = true;
                val previousPage = currentPage - 1;
                // Key 1 has no earlier page, so it requests nothing; any other key fetches that
                // page and reports the one before.
                getPage(currentPage,  previousPage, callback);
            }
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ImageItem>
    ) {
        val currentPage = params.key;
        val nextPage = currentPage + 1;

        if (isLoading) {
            // A page is already loading: skip.
        } else if (lastPageReached) {
            // No more pages to load: skip.
        } else {
            isLoading = true;
            // Key 2 fetches page 2 and reports 3 as the next key.
            getPage(currentPage, nextPage, callback)
        }
    }

    private fun updateStatus(
        newItems: Boolean,
        nTotalPages: Int,
        requestedPage: Int
    ) {
        if (newItems) {
            totalPages = nTotalPages;
            // A page with people whose number equals the reported count, such as page 500 of 500,
            // ends forward paging; empty pages never do.
            if (requestedPage == totalPages) {
                lastPageReached = true;
            }
        }
        page = requestedPage;
        isLoading = false;
    }
}
