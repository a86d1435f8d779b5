/*
 * Supplies paged discover results to the Paging library as ImageItem lists keyed by page number,
 * choosing movies or TV shows by type and filtering by genres, sort order and minimum rating.
 * loadInitial, loadBefore and loadAfter each ask the repository for one page and hand the
 * converted items to the Paging callback with the key of the neighbouring page. The isLoading and
 * lastPageReached flags are shared by these calls: a load sets isLoading and updateStatus clears
 * it. While isLoading is set, or after lastPageReached is set, the later loads request nothing.
 */
package com.renlanex.android.movieguide.repository

import androidx.paging.PageKeyedDataSource
import com.renlanex.android.movieguide.data.ImageItem
import com.renlanex.android.movieguide.utils.RepositoryUtils

/**
 * Only the type values "Movies" and "TV Shows" select a request; any other value matches no
 * branch, so no page is fetched.
 */
class ProxyDiscover(
    var apiToken: String,
    var language: String,
    var repository: TMDbRepository,
    var type: String,
    var genres: String,
    var sortBy: String,
    var minRating: String
) : PageKeyedDataSource<Int, ImageItem>() {

    private val TAG = "ProxyDiscover"
    private var page = 1
    private var totalPages = 1
    @Volatile
    private var lastPageReached = false
    @Volatile
    private var isLoading = false

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ImageItem>) {
        isLoading = true
        // The first load always requests page 1 with a null previous key and 2 as the next key,
        // and the null key tells Paging there is nothing before page 1.
        getDiscoverInitialPage(1, 2, callback)
    }

    private fun getDiscoverInitialPage(
        requestedPage: Int,
        adjacentPageKey: Int,
        callback: LoadInitialCallback<Int, ImageItem>
    ) {
        when (type) {
            "Movies" -> {
                repository.getDiscoverMoviesPage(
                    apiToken,
                    language,
                    requestedPage,
                    genres,
                    sortBy,
                    minRating
                ) { movies, totalPages ->
                    val movieItems = RepositoryUtils.createListMovieItems(movies)
                    // The lambda's totalPages is the repository's page count for this query and
                    // hides the field of the same name; updateStatus copies it over only when the
                    // page had items.
                    val newItems = movieItems.isNotEmpty()
                    movies.clear()
                    updateStatus(newItems, totalPages, requestedPage)
                    // Runs before onResult, so isLoading is already clear if the next page is asked
                    // for during the delivery.
                    callback.onResult(movieItems, null, adjacentPageKey)
                }
            }
            "TV Shows" -> {
                repository.getDiscoverTVShowsPage(
                    apiToken,
                    language,
                    requestedPage,
                    genres,
                    sortBy,
                    minRating
                ) { tvShows, totalPages ->
                    val tvShowItems = RepositoryUtils.createListTVShowItems(tvShows)
                    val newItems = tvShowItems.isNotEmpty()
                    tvShows.clear()
                    updateStatus(newItems, totalPages, requestedPage)
                    callback.onResult(tvShowItems, null, adjacentPageKey)
                }
            }
        }
    }

    private fun getDiscoverPage(
        requestedPage: Int,
        adjacentPageKey: Int,
        callback: LoadCallback<Int, ImageItem>
    ) {
        when (type) {
            "Movies" -> {
                repository.getDiscoverMoviesPage(
                    apiToken,
                    language,
                    requestedPage,
                    genres,
                    sortBy,
                    minRating
                ) { movies, totalPages ->
                    val movieItems = RepositoryUtils.createListMovieItems(movies)
                    val newItems = movieItems.isNotEmpty()
                    movies.clear()
                    updateStatus(newItems, totalPages, requestedPage)
                    callback.onResult(movieItems, adjacentPageKey)
                }
            }
            "TV Shows" -> {
                repository.getDiscoverTVShowsPage(
                    apiToken,
                    language,
                    requestedPage,
                    genres,
                    sortBy,
                    minRating
                ) { tvShows, totalPages ->
                    val tvShowItems = RepositoryUtils.createListTVShowItems(tvShows)
                    val newItems = tvShowItems.isNotEmpty()
                    tvShows.clear()
                    updateStatus(newItems, totalPages, requestedPage)
                    callback.onResult(tvShowItems, adjacentPageKey)
                }
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ImageItem>) {
        val currentPage = params.key
        if (isLoading) {
            // A page is already loading: skip.
        } else {
            if (currentPage != 1) {
                isLoading = true
                val previousPage = currentPage - 1
                // The page requested is the key itself, and the key handed back is one lower: key
                // 3 loads page 3 and leads to key 2 next, while key 1 requests nothing.
                getDiscoverPage(currentPage, previousPage, callback)
            }
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ImageItem>) {
        val currentPage = params.key
        val nextPage = currentPage + 1

        if (isLoading) {
            // A page is already loading: skip.
        } else if (lastPageReached) {
            // No more pages to load: skip.
        } else {
            isLoading = true
            // Key 2 likewise loads page 2 and returns 3 as the next key.
            getDiscoverPage(currentPage, nextPage, callback)
        }
    }

    private fun updateStatus(
        newItems: Boolean,
        nTotalPages: Int,
        requestedPage: Int
    ) {
        if (newItems) {
            totalPages = nTotalPages
            // With a page count of 5, a non-empty page 5 sets lastPageReached, and after that
            // loadAfter requests nothing more; an empty page leaves both fields as they were.
            if (requestedPage == totalPages) {
                lastPageReached = true
            }
        }
        page = requestedPage
        // Cleared on every result, empty or not, so the next loadBefore or loadAfter can go ahead.
        isLoading = false
    }
}
