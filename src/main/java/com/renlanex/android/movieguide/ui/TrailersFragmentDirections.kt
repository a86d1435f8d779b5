/*
 * Builds the navigation actions available from the trailers screen, each forwarding to the
 * matching global action in NavigationDirections with demoMode defaulting to false.
 */
package com.renlanex.android.movieguide.ui

import androidx.navigation.NavDirections
import com.renlanex.android.movieguide.NavigationDirections

/**
 * The private constructor leaves the companion functions as the only way to use it.
 */
class TrailersFragmentDirections private constructor() {
    companion object {
        fun actionGlobalMovieFragment(movieId: Int, demoMode: Boolean = false): NavDirections =
            NavigationDirections.actionGlobalMovieFragment(movieId, demoMode)

        fun actionGlobalTvShowFragment(tvShowId: Int, demoMode: Boolean = false): NavDirections =
            NavigationDirections.actionGlobalTvShowFragment(tvShowId, demoMode)

        /**
         * posterPath is passed through unchanged with the person id.
         */
        fun actionGlobalPersonFragment(
            personId: Int,
            posterPath: String,
            demoMode: Boolean = false
        ): NavDirections =
            NavigationDirections.actionGlobalPersonFragment(personId, posterPath, demoMode)

        fun actionGlobalSearchFragment(): NavDirections = NavigationDirections.actionGlobalSearchFragment()
    }
}
