/*
 * Supplies paging data sources for a people listing: each create() builds a new ProxyPeople from
 * the token, language and repository fields, and publishes it through source before returning it
 * to the paging library.
 */
package com.renlanex.android.movieguide.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.renlanex.android.movieguide.data.ImageItem

class DataSourcePeopleFactory(var apiToken: String,
                              var language: String,
                              var repository: TMDbRepository
) : DataSource.Factory<Int, ImageItem>() {
    val source = MutableLiveData<ProxyPeople>()

    override fun create(): DataSource<Int, ImageItem> {
        val source = ProxyPeople(
            apiToken,
            language,
            repository)
        this.source.postValue(source)
        return source
    }
}
