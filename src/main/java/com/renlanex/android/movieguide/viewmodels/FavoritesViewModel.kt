/*
 * Loads favorite movies, TV shows and people through a TMDbRepository using the given
 * ContentResolver, and exposes each list as read-only LiveData. Construction starts three
 * independent coroutines, so the lists can arrive in any order. Each getter's value stays null
 * until its own load completes. When the ViewModel is cleared, the loaded lists are emptied in
 * place.
 */
package com.renlanex.android.movieguide.viewmodels

import android.content.ContentResolver

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renlanex.android.movieguide.model.Movie
import com.renlanex.android.movieguide.model.PersonPopular
import com.renlanex.android.movieguide.model.TVShow
import com.renlanex.android.movieguide.repository.TMDbRepository

import kotlinx.coroutines.launch

/**
 * ViewModel class for displaying favorite summary view.
 *
 */
class FavoritesViewModel(var contentResolver: ContentResolver) : ViewModel() {

    private val _movies = MutableLiveData<ArrayList<Movie>>()
    private val _tvShows = MutableLiveData<ArrayList<TVShow>>()
    private val _people = MutableLiveData<ArrayList<PersonPopular>>()
    /**
     * Declared before init, so it is already assigned when the launched coroutines use it.
     */
    private val repository: TMDbRepository = TMDbRepository()

    init {
        // viewModelScope runs on the main thread, which the setters' value assignment requires,
        // and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            repository.getFavoriteSummaryMovies(contentResolver).let {
                setMovies(it)
            }
        }
        viewModelScope.launch {
            repository.getFavoriteSummaryTVShows(contentResolver).let {
                setTVShows(it)
            }
        }
        viewModelScope.launch {
            repository.getFavoriteSummaryPeople(contentResolver).let {
                setPeople(it)
            }
        }
    }

    fun getMovies(): LiveData<ArrayList<Movie>> {
        return _movies
    }

    private fun setMovies(movies: ArrayList<Movie>) {
        this._movies.value = movies
    }

    fun getTVShows(): LiveData<ArrayList<TVShow>> {
        return _tvShows
    }

    private fun setTVShows(tvShows: ArrayList<TVShow>) {
        this._tvShows.value = tvShows
    }

    fun getPeople(): LiveData<ArrayList<PersonPopular>> {
        return _people
    }

    private fun setPeople(people: ArrayList<PersonPopular>) {
        this._people.value = people
    }

    override fun onCleared() {
        super.onCleared()
        releaseMemory()
    }

    private fun releaseMemory() {
        // ?. skips any list whose load never finished.
        _movies.value?.clear()
        _tvShows.value?.clear()
        _people.value?.clear()
    }
}
