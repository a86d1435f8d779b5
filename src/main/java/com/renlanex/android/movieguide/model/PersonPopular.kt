package com.renlanex.android.movieguide.model

import com.google.gson.annotations.SerializedName

/**
 * A person of a TMDb list, or a stored summary row.
 */
class PersonPopular(
    var id: String? = null,
    var name: String? = null,
    @SerializedName("profile_path") var profilePath: String? = null,
    @SerializedName("known_for") var knownFor: List<MultiSearch.MultiSearchItem>? = null,
    var timeStamp: Long = 0
) {
    /**
     * Poster path of the first work the person is known for: as set, else from known_for.
     */
    var firstKnownFor: String? = null
        get() = field ?: knownFor?.firstOrNull()?.posterPath
}
