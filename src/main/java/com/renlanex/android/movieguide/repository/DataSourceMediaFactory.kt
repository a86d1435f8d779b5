/*
 * Supplies paging data sources for a media listing: each create() builds a new ProxyMedia from the
 * current token, language, repository, type and itemType fields, and publishes it through source
 * before returning it.
 */
package com.renlanex.android.movieguide.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.renlanex.android.movieguide.data.ImageItem

class DataSourceMediaFactory(

    var apiToken: String,
    var language: String,
    var repository: TMDbRepository,
    var type: String,
    var itemType: String
) : DataSource.Factory<Int, ImageItem>() {
    val source = MutableLiveData<ProxyMedia>()

    override fun create(): DataSource<Int, ImageItem> {
        val source = ProxyMedia(
            apiToken,
            language,
            repository,
            type,
            itemType
        )
        this.source.postValue(source)
        return source
    }
}
