/*
 * Builds the NavDirections for leaving the discover screen: one action to the results screen, plus
 * global actions that pass their arguments unchanged to NavigationDirections. Because the
 * constructor is private, these are only reached through the companion object.
 */
package com.renlanex.android.movieguide.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.renlanex.android.movieguide.NavigationDirections
import com.renlanex.android.movieguide.R

class DiscoverFragmentDirections private constructor() {
    companion object {
        fun actionDiscoverFragmentToDiscoverResultFragment(): NavDirections {
            // Carries only the action id and no arguments; the results screen reads its filters
            // from shared preferences instead.
            return ActionOnlyNavDirections(R.id.action_discover_fragment_to_discover_result_fragment)
        }

        /**
         * demoMode defaults to false, so callers may pass only the id.
         */
        fun actionGlobalMovieFragment(
            movieId: Int,
            demoMode: Boolean = false
        ): NavDirections {
            return NavigationDirections.actionGlobalMovieFragment(
                movieId,
                demoMode
            )
        }

        fun actionGlobalTvShowFragment(
            tvShowId: Int,
            demoMode: Boolean = false
        ): NavDirections {
            return NavigationDirections.actionGlobalTvShowFragment(
                tvShowId,
                demoMode
            )
        }

        fun actionGlobalPersonFragment(
            personId: Int,
            posterPath: String,
            demoMode: Boolean = false
        ): NavDirections {
            return NavigationDirections.actionGlobalPersonFragment(
                personId,
                posterPath,
                demoMode
            )
        }

        fun actionGlobalSearchFragment(): NavDirections {
            return NavigationDirections.actionGlobalSearchFragment()
        }
    }
}
