/*
 * Holds the state of one movie's detail screen: its details, trailers, cast and reviews, plus
 * whether it is in favorites and the watch list. The init block starts six independent coroutines
 * in viewModelScope that fetch these through TMDbRepository, using the API token, language and
 * movie id passed to the constructor. Each result is stored in a private MutableLiveData and
 * exposed read-only. The add and remove methods update the stored lists through the
 * ContentResolver and then flip the matching flag. onCleared empties the loaded lists.
 */
package com.renlanex.android.movieguide.viewmodels

import android.content.ContentResolver

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renlanex.android.movieguide.data.CastData
import com.renlanex.android.movieguide.data.MovieData
import com.renlanex.android.movieguide.data.ReviewData
import com.renlanex.android.movieguide.data.TrailerData
import com.renlanex.android.movieguide.repository.TMDbRepository

import kotlinx.coroutines.launch

/**
 * Extends ViewModel to store the movie details state.
 */
class MovieViewModel(private val contentResolver: ContentResolver,
                     private val saveHistory:Boolean,
                     private val maxHistoryItems:Int,
                     private val apiToken:String,
                     private val language:String,
                     private val movieId:Int) : ViewModel() {

    /**
     * Each view model creates its own repository instance; every call below goes through it.
     */
    private var repository: TMDbRepository = TMDbRepository()

    // Movie basic data
    private var _detailsData = MutableLiveData<MovieData?>()
    val detailsData: LiveData<MovieData?>
        get() = _detailsData
    /**
     * A null result is ignored, so detailsData stays unset and no history entry is written for
     * that load.
     */
    private fun setDetailsData(detailsData:MovieData?) {
        if(detailsData != null) {
            // Set movie details
            _detailsData.value = detailsData
            // Add movie to history.
            if(saveHistory)
                // History is written in its own coroutine after the details are published, so
                // observers are not held up by the write; maxHistoryItems is handed to the
                // repository as the limit.
                viewModelScope.launch { repository.historyAddMovie(contentResolver, maxHistoryItems, detailsData) }
        }
    }

    // Movie trailers
    private var _trailerData = MutableLiveData<ArrayList<TrailerData>>()
    val trailerData: LiveData<ArrayList<TrailerData>>
        get() = _trailerData
    private fun setTrailerData(trailerData:ArrayList<TrailerData>) { _trailerData.value = trailerData }

    // Movie cast
    private var _castData = MutableLiveData<ArrayList<CastData>>()
    val castData: LiveData<ArrayList<CastData>>
        get() = _castData
    private fun setCastData(castData:ArrayList<CastData>) { _castData.value = castData }

    // Movie reviews
    private var _reviewData = MutableLiveData<ArrayList<ReviewData>>()
    val reviewData: LiveData<ArrayList<ReviewData>>
        get() = _reviewData
    private fun setReviewData(reviewData:ArrayList<ReviewData>) { _reviewData.value = reviewData }

    // Movie in favorites?
    private val _inFavorites = MutableLiveData<Boolean>()
    val inFavorites: LiveData<Boolean>
        get() = _inFavorites
    private fun setInFavorites(inFavorites:Boolean) { _inFavorites.value = inFavorites }
    fun favoritesAddMovie() {
        // Adding needs the full MovieData, so until the details load has published a value this
        // call does nothing.
        val movieData = _detailsData.value ?: return
        viewModelScope.launch {
            repository.favoritesAddMovie(contentResolver, movieData)
            // The flag flips only after the repository call returns; if that call throws, the
            // coroutine ends and the flag keeps its old value.
            _inFavorites.value = true
        }
    }
    /**
     * Removal needs only movieId, so unlike adding it also works before the details have loaded.
     */
    fun favoritesRemoveMovie() {
        viewModelScope.launch {
            repository.favoritesRemoveMovie(contentResolver, movieId)
            _inFavorites.value = false
        }
    }

    // Movie in watch list?
    private val _inWatchList = MutableLiveData<Boolean>()
    val inWatchList: LiveData<Boolean>
        get() = _inWatchList
    private fun setInWatchList(inWatchList:Boolean) { _inWatchList.value = inWatchList }

    fun watchListAddMovie() {
        val movieData = _detailsData.value ?: return
        viewModelScope.launch {
            repository.watchListAddMovie(contentResolver, movieData)
            _inWatchList.value = true
        }
    }
    fun watchListRemoveMovie() {
        viewModelScope.launch {
            repository.watchListRemoveMovie(contentResolver, movieId)
            _inWatchList.value = false
        }
    }

    /**
     * The six loads run as separate coroutines, so they may finish in any order and each LiveData
     * fills in on its own; until then observers get no value.
     */
    init {
        // Movie details
        viewModelScope.launch {
            setDetailsData(repository.getMovieDetails(apiToken, language, movieId))
        }
        // Trailers
        viewModelScope.launch {
            setTrailerData(repository.getMovieTrailers(apiToken, language, movieId))
        }
        // Cast
        viewModelScope.launch {
            setCastData(repository.getMovieCast(apiToken, language, movieId))
        }
        // Reviews
        viewModelScope.launch {
            setReviewData(repository.getMovieReviews(apiToken, language, movieId))
        }
        // Is movie in favorites?
        viewModelScope.launch {
            // The favorites and watch-list lookups take the id as a Long, so movieId is widened
            // here.
            setInFavorites(repository.getIsMovieInFavorites(contentResolver, movieId.toLong()))
        }
        // Is movie in watch list?
        viewModelScope.launch {
            setInWatchList(repository.getIsMovieInWatchList(contentResolver, movieId.toLong()))
        }
    }

    /**
     * onCleared() is called when the MovieViewModel object is finally destroyed.
     * Use it to release memory.
     */
    override fun onCleared() {
        super.onCleared()
        // viewModelScope is cancelled when the view model is cleared, so unfinished loads stop;
        // after that only the lists already stored are emptied here.
        releaseMemory()
    }

    /**
     * Release memory. Clear the trailer, cast and review lists to allow the
     * garbage collector to do its job.
     */
    private fun releaseMemory() {
        // The lists are cleared in place, so any observer still holding the same ArrayList sees it
        // empty; the safe call skips lists that never loaded.
        _trailerData.value?.clear()
        _castData.value?.clear()
        _reviewData.value?.clear()
    }
}
