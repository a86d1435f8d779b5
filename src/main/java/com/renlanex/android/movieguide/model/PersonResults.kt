/*
 * Holds one Gson-decoded page of people and the total page count.
 */
package com.renlanex.android.movieguide.model

import com.google.gson.annotations.SerializedName

class PersonResults(
    @SerializedName("results") var people: List<PersonPopular>? = null,
    @SerializedName("total_pages") var totalPages: Int = 0
)
