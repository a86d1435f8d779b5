package com.renlanex.android.movieguide.model

import com.google.gson.annotations.SerializedName

/**
 * A TV show of a TMDb list, or a stored summary row (timeStamp: when it was viewed).
 */
class TVShow(
    var id: String? = null,
    var name: String? = null,
    @SerializedName("poster_path") var posterPath: String? = null,
    var timeStamp: Long = 0
)
