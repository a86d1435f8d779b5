/*
 * Holds one Gson-decoded page of movies and the total page count.
 */
package com.renlanex.android.movieguide.model

import com.google.gson.annotations.SerializedName

class MovieResults(
    @SerializedName("results") var movies: List<Movie>? = null,
    @SerializedName("total_pages") var totalPages: Int = 0
)
