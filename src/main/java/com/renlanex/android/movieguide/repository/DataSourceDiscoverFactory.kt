/*
 * Supplies paging data sources for a filtered discover listing: each create() builds a new
 * ProxyDiscover from the field values as they are at that moment and publishes it through source
 * before returning it.
 */
package com.renlanex.android.movieguide.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.renlanex.android.movieguide.data.ImageItem

class DataSourceDiscoverFactory(
    var apiToken: String,
    var language: String,
    var repository: TMDbRepository,
    var type: String,
    var genres: String,
    var sortBy: String,
    var minRating: String
) : DataSource.Factory<Int, ImageItem>() {
    val source = MutableLiveData<ProxyDiscover>()

    override fun create(): DataSource<Int, ImageItem> {
        val source = ProxyDiscover(
            apiToken,
            language,
            repository,
            type,
            genres,
            sortBy,
            minRating
        )
        // postValue delivers asynchronously, so observers of source may see the new instance only
        // after create() has returned.
        this.source.postValue(source)
        return source
    }
}
