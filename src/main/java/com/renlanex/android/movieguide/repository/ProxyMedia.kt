/*
 * Pages a list of movies or TV shows, picked by type, from one repository list named by itemType,
 * and converts each page to ImageItem entries for the Paging library. Page keys are plain page
 * numbers starting at 1. loadInitial fetches page 1, and loadAfter and loadBefore fetch the page
 * named by their key and report the next key in their direction. A fetch sets isLoading and
 * updateStatus clears it when the result arrives, so loadBefore and loadAfter calls made in
 * between are dropped. Once a non-empty page equal to the reported page count arrives,
 * lastPageReached stops further loadAfter fetches.
 */
package com.renlanex.android.movieguide.repository

import androidx.paging.PageKeyedDataSource
import com.renlanex.android.movieguide.data.ImageItem
import com.renlanex.android.movieguide.utils.RepositoryUtils

/**
 * type must be "Movies" or "TV Shows" for any request to be made; itemType is passed to the
 * repository as it is.
 */
class ProxyMedia(
    var apiToken: String,
    var language: String,
    var repository: TMDbRepository,
    var type: String,
    var itemType: String
) : PageKeyedDataSource<Int, ImageItem>() {

    private val TAG = "ProxyMedia"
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
        // loadInitial does not check isLoading itself; it only sets it so that loadBefore and
        // loadAfter skip until the first page's result arrives.
        getInitialPage(1, 2, callback);
    }

    private fun getInitialPage(
        requestedPage: Int,
        adjacentPageKey: Int,
        callback: LoadInitialCallback<Int, ImageItem>
    ) {
        when(type) {
            "Movies" -> {
                repository.getMoviesPage(
                    apiToken,
                    language,
                    requestedPage,
                    itemType
                ) { movies, totalPages ->
                    val movieItems = RepositoryUtils.createListMovieItems(movies)
                    val newItems = movieItems.isNotEmpty()
                    // The list from the repository is emptied only after the items have been built
                    // from it.
                    movies.clear()
                    // updateStatus receives the repository's page count, not the field of the same
                    // name, which the lambda parameter hides here.
                    updateStatus(newItems, totalPages, requestedPage)
                    // Runs before onResult, so isLoading is already clear if the next page is asked
                    // for during the delivery.
                    callback.onResult(movieItems, null, adjacentPageKey)
                }
            }
            "TV Shows" -> {
                repository.getTVShowsPage(
                    apiToken,
                    language,
                    requestedPage,
                    itemType
                ) { tvShows, totalPages ->
                    val tvShowItems = RepositoryUtils.createListTVShowItems(tvShows)
                    val newItems = tvShowItems.isNotEmpty()
                    tvShows.clear()
                    updateStatus(newItems, totalPages, requestedPage);
                    callback.onResult(tvShowItems, null, adjacentPageKey)
                }
            }
        }
    }

    private fun getPage(
        requestedPage: Int,
        adjacentPageKey: Int,
        callback: LoadCallback<Int, ImageItem>
    ) {
        when(type) {
            "Movies" -> {
                repository.getMoviesPage(
                    apiToken,
                    language,
                    requestedPage,
                    itemType
                ) { movies, totalPages ->
                    val movieItems = RepositoryUtils.createListMovieItems(movies)
                    val newItems = movieItems.isNotEmpty()
                    movies.clear()
                    updateStatus(newItems, totalPages, requestedPage)
                    callback.onResult(movieItems, adjacentPageKey)
                }
            }
            "TV Shows" -> {
                repository.getTVShowsPage(
                    apiToken,
                    language,
                    requestedPage,
                    itemType
                ) { tvShows, totalPages ->
                    val tvShowItems = RepositoryUtils.createListTVShowItems(tvShows)
                    val newItems = tvShowItems.isNotEmpty()
                    tvShows.clear();
                    updateStatus(newItems, totalPages, requestedPage);
                    callback.onResult(tvShowItems, adjacentPageKey)
                }
            }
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
                // Requests page currentPage and reports currentPage - 1 as the key before it, so
                // key 4 fetches page 4 and points to 3.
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
            // The same scheme runs upward: key 2 fetches page 2 and points to 3.
            getPage(currentPage, nextPage,  callback);
        }
    }

    private fun updateStatus(
        newItems: Boolean,
        nTotalPages: Int,
        requestedPage: Int
    ) {
        if (newItems) {
            totalPages = nTotalPages;
            // Only a non-empty page can end paging: page 7 of 7 with items sets the flag, while an
            // empty page changes neither totalPages nor the flag.
            if (requestedPage == totalPages) {
                lastPageReached = true;
            }
        }
        page = requestedPage;
        isLoading = false;
    }
}
