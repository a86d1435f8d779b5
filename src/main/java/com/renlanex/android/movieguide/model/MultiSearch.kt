package com.renlanex.android.movieguide.model

import com.google.gson.annotations.SerializedName

/**
 * Results of a search over movies, TV shows and people.
 */
class MultiSearch(
    @SerializedName("results") var multiSearchItems: MutableList<MultiSearchItem>? = null
) {
    /**
     * One result (media_type "movie", "tv" or "person"), also an entry of a person's known_for.
     */
    class MultiSearchItem(
        var id: String? = null,
        @SerializedName("media_type") var mediaType: String? = null,
        var title: String? = null,
        var name: String? = null,
        @SerializedName(value = "original_name", alternate = ["original_title"])
        var originalName: String? = null,
        @SerializedName("poster_path") var posterPath: String? = null,
        @SerializedName("profile_path") var profilePath: String? = null,
        @SerializedName("vote_average") var voteAverage: Double = 0.0,
        @SerializedName("vote_count") var voteCount: Int = 0,
        @SerializedName("release_date") var releaseDate: String? = null,
        @SerializedName("first_air_date") var firstAirDate: String? = null,
        @SerializedName("known_for") var knownFor: List<MultiSearchItem>? = null
    ) {
        /** Titles (or names) of the known_for works, joined with ", ". */
        val knownForString: String?
            get() = knownFor?.joinToString(", ") { it.title ?: it.name ?: "" }

        /** Poster path of the first known_for work. */
        val firstKnownFor: String?
            get() = knownFor?.firstOrNull()?.posterPath
    }
}
