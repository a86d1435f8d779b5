/*
 * Loads one TV show's details, trailers and cast, and whether it is in favorites and the watch
 * list, so a screen can observe them. On construction, five separate coroutines on viewModelScope
 * call TMDbRepository, and each writes its result into its own MutableLiveData, so results can
 * arrive in any order. Adding to favorites or the watch list reuses the loaded details and does
 * nothing until they arrive, while removing needs only tvShowId. When details arrive and
 * saveHistory is true, the show is also passed to the repository's history with maxHistoryItems.
 */
package com.renlanex.android.movieguide.viewmodels

import android.content.ContentResolver

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renlanex.android.movieguide.data.CastData
import com.renlanex.android.movieguide.data.TVShowData
import com.renlanex.android.movieguide.data.TrailerData
import com.renlanex.android.movieguide.repository.TMDbRepository

import kotlinx.coroutines.launch

class TVShowViewModel(
    private val contentResolver: ContentResolver,
    private val saveHistory: Boolean,
    private val maxHistoryItems: Int,
    private val apiToken: String,
    private val language: String,
    private val tvShowId: Int
) : ViewModel() {

    /**
     * A single repository serves every load and every list update in this view model.
     */
    private var repository: TMDbRepository = TMDbRepository()

    /**
     * The backing fields stay private so only this class writes them, and the public getters
     * expose read-only LiveData.
     */
    private val _detailsData = MutableLiveData<TVShowData>()
    val detailsData: LiveData<TVShowData>
        get() = _detailsData

    private val _trailerData = MutableLiveData<ArrayList<TrailerData>>()
    val trailerData: LiveData<ArrayList<TrailerData>>
        get() = _trailerData

    private val _castData = MutableLiveData<ArrayList<CastData>>()
    val castData: LiveData<ArrayList<CastData>>
        get() = _castData

    private val _inFavorites = MutableLiveData<Boolean>()
    val inFavorites: LiveData<Boolean>
        get() = _inFavorites

    private val _inWatchList = MutableLiveData<Boolean>()
    val inWatchList: LiveData<Boolean>
        get() = _inWatchList

    /**
     * Each launch runs on its own, so a slow details call does not delay trailers or cast.
     * tvShowId is widened to Long for the favorites and watch-list lookups.
     */
    init {
        //Get Details when starting this viewModel
        viewModelScope.launch {
            val tvShowData =
                repository.getTVShowDetails(
                    apiToken,
                    language, tvShowId
                )
            setDetailsData(tvShowData)
        }
        //Get Trailers for TVShow
        viewModelScope.launch {
            val trailerData =
                repository.getTVShowTrailers(apiToken, language, tvShowId)
            setTrailerData(trailerData)
        }
        //Get Cast for TVShow
        viewModelScope.launch {
            val castData =
                repository.getTVShowCast(apiToken, language, tvShowId)
            setCastData(castData)
        }
        //Check if the TVShow is in Favorites
        viewModelScope.launch {
            val inFavorites =
                repository.getIsTVShowInFavorites(contentResolver, tvShowId.toLong())
            setInFavorites(inFavorites)
        }
        //Check if the TVShow is in the WatchList
        viewModelScope.launch {
            val inWatchList =
                repository.getIsTVShowInWatchList(contentResolver, tvShowId.toLong())
            setInWatchList(inWatchList)
        }
    }

    /**
     * A null result leaves detailsData unset and skips history, so favoritesAddTvShow and
     * watchListAddTVShow stay no-ops for this screen.
     */
    private fun setDetailsData(detailsData: TVShowData?) {
        if (detailsData != null) {
            _detailsData.value = detailsData
            if (saveHistory) {
                //add TV show to the History database
                viewModelScope.launch {
                    repository.historyAddTVShow(
                        contentResolver,
                        maxHistoryItems,
                        detailsData
                    )
                }
            }
        }
    }

    private fun setTrailerData(trailerData: ArrayList<TrailerData>) {
        _trailerData.value = trailerData
    }

    private fun setCastData(castData: ArrayList<CastData>) {
        _castData.value = castData
    }

    private fun setInFavorites(inFavorites: Boolean) {
        _inFavorites.value = inFavorites
    }

    /**
     * Uses the details already loaded instead of fetching them again. The flag becomes true only
     * after the repository call returns.
     */
    fun favoritesAddTvShow() {
        val detailsData = _detailsData.value
        if (detailsData != null) {
            viewModelScope.launch {
                repository.favoritesAddTVShow(
                    contentResolver,
                    detailsData
                )
                _inFavorites.value = true
            }
        }
    }

    /**
     * Works even if details never loaded, since only tvShowId is needed. The flag turns false
     * after the removal call finishes.
     */
    fun favoritesRemoveTVShow() {
        viewModelScope.launch {
            repository.favoritesRemoveTVShow(
                contentResolver,
                tvShowId
            )
            _inFavorites.value = false
        }
    }

    private fun setInWatchList(inWatchList: Boolean) {
        _inWatchList.value = inWatchList
    }

    /**
     * Follows the same rule as favoritesAddTvShow: with no loaded details, nothing is launched.
     */
    fun watchListAddTVShow() {
        val detailsData = _detailsData.value
        if (detailsData != null) {
            viewModelScope.launch {
                repository.watchListAddTVShow(
                    contentResolver,
                    detailsData
                )
                _inWatchList.value = true
            }
        }
    }

    fun watchListRemoveTVShow() {
        viewModelScope.launch {
            repository.watchListRemoveTVShow(
                contentResolver,
                tvShowId
            )
            _inWatchList.value = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        releaseMemory()
    }

    /**
     * Empties the lists in place, so any observer still holding the same ArrayList sees it empty
     * too.
     */
    private fun releaseMemory() {
        _trailerData.value?.clear()
        _castData.value?.clear()
    }
}
