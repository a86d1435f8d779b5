/*
 * Loads watchlist summaries of movies and TV shows from the repository through the content
 * resolver and exposes them as read-only LiveData. Both loads start in init as separate coroutines
 * in viewModelScope, so either list may arrive first, and both are cancelled if the view model is
 * cleared before they finish.
 */
package com.renlanex.android.movieguide.viewmodels

import android.content.ContentResolver

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renlanex.android.movieguide.model.Movie
import com.renlanex.android.movieguide.model.TVShow
import com.renlanex.android.movieguide.repository.TMDbRepository

import kotlinx.coroutines.launch

class WatchlistViewModel(var contentResolver: ContentResolver): ViewModel() {

    private val repository = TMDbRepository()

    private val movies = MutableLiveData<ArrayList<Movie>>()
    private val tvShows = MutableLiveData<ArrayList<TVShow>>()

    init {
        viewModelScope.launch {
            setMovies(repository.getWatchlistSummaryMovies(contentResolver))
        }
        viewModelScope.launch {
            setTVShows(repository.getWatchlistSummaryTVShows(contentResolver))
        }
    }

    fun getMovies(): LiveData<ArrayList<Movie>> {
        return movies
    }

    /**
     * Called from a viewModelScope coroutine, which runs on the main thread, as setValue requires.
     */
    private fun setMovies(movies: ArrayList<Movie>) {
        this.movies.value = movies
    }

    fun getTVShows(): LiveData<ArrayList<TVShow>> {
        return tvShows
    }

    private fun setTVShows(tvShows: ArrayList<TVShow>) {
        this.tvShows.value = tvShows
    }

    override fun onCleared() {
        super.onCleared()
        releaseMemory()
    }

    private fun releaseMemory() {
        // Empties the lists in place, so any observer still holding them sees empty lists.
        movies.value?.clear()
        tvShows.value?.clear()
    }
}
