package com.renlanex.android.movieguide.repository

/**
 * Number of items per page.
 */
internal const val DEFAULT_PAGE_SIZE = 20
