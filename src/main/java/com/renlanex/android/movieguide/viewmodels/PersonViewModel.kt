/*
 * Loads one person's details and favourite status as soon as it is created, and exposes them as
 * LiveData. The init block starts two independent coroutines. One fetches details and passes them
 * to setDetailsData, which publishes them, may add a history entry and may look up an English
 * biography. The other asks the repository whether the person is a favourite. The favourite add
 * and remove calls write through the repository, then flip inFavorites.
 */
package com.renlanex.android.movieguide.viewmodels

import android.content.ContentResolver

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renlanex.android.movieguide.data.PersonData
import com.renlanex.android.movieguide.repository.TMDbRepository

import kotlinx.coroutines.launch

class PersonViewModel(private val contentResolver: ContentResolver,
                      private val saveHistory: Boolean,
                      private val maxHistoryItems: Int,
                      private val apiToken: String,
                      private val language: String,
                      private val personId: Int) : ViewModel() {

    private var repository: TMDbRepository = TMDbRepository()

    private var _personData: MutableLiveData<PersonData?> = MutableLiveData()
    val detailsData: LiveData<PersonData?>
        get() = _personData

    /**
     * A null result from the details fetch stops here, so no history entry is written and no
     * English lookup starts.
     */
    private fun setDetailsData(detailsData: PersonData?) {
        if (detailsData == null) {
            return
        }

        _personData.value = detailsData

        if (saveHistory) { //Add person to history table.
            viewModelScope.launch {
                repository.historyAddPerson(contentResolver,
                        maxHistoryItems,detailsData)
            }
        }

        // This runs after the details are published, so biographyEN can arrive later than
        // detailsData. For example, with language "de" and an empty biography, the code fetches
        // the "en-US" text.
        tryPersonBiographyInEnglish(detailsData)
    }

    private val _inFavorites = MutableLiveData<Boolean>()
    val inFavorites: LiveData<Boolean>
        get() = _inFavorites

    private fun setInFavorites(inFavorites : Boolean) {
        _inFavorites.value = inFavorites
    }

    fun favoritesAddPerson() {
        // This does nothing until the init fetch has stored details, so calls made earlier are
        // dropped.
        val personData = _personData.value ?: return

        viewModelScope.launch {
            repository.favoritesAddPerson(contentResolver, personData)
            // The flag is set only after the repository call returns.
            _inFavorites.value = true
        }
    }

    /**
     * This removes by personId, so unlike adding, it works before details have loaded.
     */
    fun favoritesRemovePerson() {
        viewModelScope.launch {
            repository.favoritesRemovePerson(contentResolver, personId)
            _inFavorites.value = false
        }
    }

    private var _biographyEN: MutableLiveData<String?> =
            MutableLiveData()
    val biographyEN: LiveData<String?>
        get() = _biographyEN

    /**
     * A null fetch result leaves any earlier English biography unchanged.
     */
    private fun setBiographyEN(biographyEN: String?) {
        when (biographyEN) {
            null -> {
                return
            }
            else -> _biographyEN.value = biographyEN
        }
    }

    private fun tryPersonBiographyInEnglish(detailsData: PersonData?) {
        if (detailsData != null && detailsData.biography.isNullOrEmpty() &&
                !language.contentEquals("en")) {
            viewModelScope.launch {
                val biographyEN = repository.getPersonDetailsBiographyInEnglish(apiToken,
                        "en-US", personId)
                setBiographyEN(biographyEN)
            }
        }
    }

    init {
        viewModelScope.launch {
            val personData = repository.getPersonDetails(apiToken, language, personId)
            setDetailsData(personData)
        }

        // This runs alongside the details fetch, so either LiveData may be filled first.
        viewModelScope.launch {
            val inFavorites = repository.getIsPersonInFavorites(contentResolver,
                    personId.toLong())
            setInFavorites(inFavorites)
        }
    }

    override fun onCleared() {
        super.onCleared()
        releaseMemory()
    }

    /**
     * This empties the credit lists held inside the last loaded PersonData object, if there is
     * one.
     */
    private fun releaseMemory() {
        val personData = _personData.value
        personData?.movieCreditCastList?.clear()
        personData?.movieCreditCrewList?.clear()
    }

}
