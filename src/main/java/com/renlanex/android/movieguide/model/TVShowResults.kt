/*
 * Holds one Gson-decoded page of TV shows and the total page count.
 */
package com.renlanex.android.movieguide.model

import com.google.gson.annotations.SerializedName

class TVShowResults(
    @SerializedName("results") var tvShows: List<TVShow>? = null,
    @SerializedName("total_pages") var totalPages: Int = 0
)
