/*
 * Builds content URIs for eight tables as one path segment each under a single base. Favourites
 * and history each have movie, TV show and person tables, while watchlist has only movie and TV
 * show.
 */
package com.renlanex.android.movieguide.data

import android.net.Uri

/**
 * URIs of the tables that MovieGuideProvider serves.
 */
object MovieGuideContract {
    /**
     * The trailing slash lets the base plus "fmovie" form a single-segment path with no extra
     * separator.
     */
    private const val BASE_URI = "content://com.renlanex.android.movieguide/"

    object MovieGuideColumns {
        val uriFavMovie: Uri = Uri.parse(BASE_URI + "fmovie")
        val uriFavTVShow: Uri = Uri.parse(BASE_URI + "ftvshow")
        val uriFavPerson: Uri = Uri.parse(BASE_URI + "fperson")
        val uriHisMovie: Uri = Uri.parse(BASE_URI + "hmovie")
        val uriHisTVShow: Uri = Uri.parse(BASE_URI + "htvshow")
        val uriHisPerson: Uri = Uri.parse(BASE_URI + "hperson")
        val uriWatMovie: Uri = Uri.parse(BASE_URI + "wmovie")
        val uriWatTVShow: Uri = Uri.parse(BASE_URI + "wtvshow")
    }
}
