package com.renlanex.android.movieguide.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renlanex.android.movieguide.model.Movie
import com.renlanex.android.movieguide.model.PersonPopular
import com.renlanex.android.movieguide.model.TVShow
import com.renlanex.android.movieguide.repository.TMDbRepository

/**
 * HomeFragment viewModel.
 *
 * @property apiToken the apiToken.
 * @property language the language.
 */
class HomeViewModel(var apiToken: String, var language: String) : ViewModel() {

    private val maxItems = 25
    private val page = 1
    private val moviesData = MutableLiveData<ArrayList<Movie>>()
    private val tvShowsData = MutableLiveData<ArrayList<TVShow>>()
    private val peopleData = MutableLiveData<ArrayList<PersonPopular>>()

    /**
     * Declared before the init block because initializers and init run in source order. If it were
     * placed later, it would still be null when the fetches start.
     */
    private val repository = TMDbRepository()

    /**
     * Starts all three fetches once, each for page 1 with at most 25 items. Changing apiToken or
     * language later starts no new fetch.
     */
    init {
        repository.getHomeSummaryMovies(
            apiToken, language, page, maxItems
        ) { movies -> setMovies(movies) }
        repository.getHomeSummaryTVShows(
            apiToken, language, page, maxItems
        ) { tvShows -> setTVShows(tvShows) }
        repository.getHomeSummaryPeople(
            apiToken, language, page, maxItems
        ) { people -> setPeople(people) }
    }

    /**
     * Get movies in a LiveData object.
     */
    fun getMovies(): LiveData<ArrayList<Movie>> {
        return moviesData
    }

    /**
     * Set movies.
     *
     * @param movies array list of Movies.
     */
    internal fun setMovies(movies: ArrayList<Movie>) {
        moviesData.value = movies
    }

    /**
     * Get TVShows in a LiveData object.
     */
    fun getTVShows(): LiveData<ArrayList<TVShow>> {
        return tvShowsData
    }

    /**
     * Set TVShows.
     *
     * @param tvShows array list of TVShow.
     */
    internal fun setTVShows(tvShows: ArrayList<TVShow>) {
        tvShowsData.value = tvShows
    }

    /**
     * Get People in a LiveData object.
     */
    fun getPeople(): LiveData<ArrayList<PersonPopular>> {
        return peopleData
    }

    /**
     * Set People data.
     *
     * @param people array list of PersonPopular.
     */
    internal fun setPeople(people: ArrayList<PersonPopular>) {
        peopleData.value = people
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
        // Empties the lists in place without setting a new value, so observers are not notified. A
        // list that was never set is skipped.
        moviesData.value?.clear()
        tvShowsData.value?.clear()
        peopleData.value?.clear()
    }
}
