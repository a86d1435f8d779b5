package com.renlanex.android.movieguide.utils

/**
 * App-wide constants.
 */
object Constants {
    /** Hashed ids of extra devices that get test ads (none). */
    val TEST_DEVICE_ID: List<String> = emptyList()
}
