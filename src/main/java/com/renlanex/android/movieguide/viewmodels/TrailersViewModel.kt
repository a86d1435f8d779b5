/*
 * Holds a trailer list and a title as LiveData for observers to watch. The setters assign values
 * directly, so they must run on the main thread.
 */
package com.renlanex.android.movieguide.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renlanex.android.movieguide.data.TrailerData

class TrailersViewModel : ViewModel() {

    private val trailerData = MutableLiveData<ArrayList<TrailerData>>()
    private val title = MutableLiveData<String>()

    fun getTrailerData(): LiveData<ArrayList<TrailerData>> {
        return trailerData
    }

    fun setTrailerData(trailerData: ArrayList<TrailerData>) {
        // Each item is rebuilt from its path and name into a new list, so later changes to the
        // caller's list do not reach observers.
        val newTrailerList = ArrayList<TrailerData>()
        for(item in trailerData) {
            newTrailerList.add(TrailerData(item.trailerPath, item.trailerName))
        }
        this.trailerData.value = newTrailerList
    }

    fun getTitle(): LiveData<String> {
        return title
    }

    fun setTitle(title: String) {
        this.title.value = title
    }
}
