/*
 * Builds the NavDirections used to leave the search screen. Each companion factory returns one of
 * three things: a private data class that pairs an action id with a Bundle of ids and a demo-mode
 * flag, an action-only direction for popping, or a direction handed over to NavigationDirections
 * for global actions. The private constructor leaves the class as a namespace only.
 */
package com.renlanex.android.movieguide.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renlanex.android.movieguide.NavigationDirections
import com.renlanex.android.movieguide.R

class SearchFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with the same movieId and demoMode compare equal.
     */
    private data class ActionSearchFragmentToMovieFragment(
        val movieId: Int,
        val demoMode: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_search_fragment_to_movie_fragment

        /**
         * A new Bundle is built on every read, and its keys must match the argument names declared
         * for the destination.
         */
        override val arguments: Bundle get() {
            return Bundle().apply {
                putInt("movie_id", movieId)
                putBoolean("demo_mode", demoMode)
            }
        }
    }

    private data class ActionSearchFragmentToPersonFragment(
        val personId: Int,
        val posterPath: String,
        val demoMode: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_search_fragment_to_person_fragment

        override val arguments: Bundle get() {
            return Bundle().apply {
                putInt("person_id", personId)
                // posterPath is a non-null String and is stored in the Bundle as it is given.
                putString("poster_path", posterPath)
                putBoolean("demo_mode", demoMode)
            }
        }
    }

    private data class ActionSearchFragmentToTvShowFragment(
        val tvShowId: Int,
        val demoMode: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_search_fragment_to_tv_show_fragment

        override val arguments: Bundle get() {
            return Bundle().apply {
                putInt("tv_show_id", tvShowId)
                putBoolean("demo_mode", demoMode)
            }
        }
    }

    companion object {
        /**
         * demoMode defaults to false, so actionSearchFragmentToMovieFragment(42) yields arguments
         * movie_id=42 and demo_mode=false.
         */
        fun actionSearchFragmentToMovieFragment(
            movieId: Int,
            demoMode: Boolean = false
        ): NavDirections = ActionSearchFragmentToMovieFragment(movieId, demoMode)

        fun actionSearchFragmentToTvShowFragment(
            tvShowId: Int,
            demoMode: Boolean = false
        ): NavDirections = ActionSearchFragmentToTvShowFragment(tvShowId, demoMode)

        fun actionSearchFragmentToPersonFragment(
            personId: Int,
            posterPath: String,
            demoMode: Boolean = false
        ): NavDirections = ActionSearchFragmentToPersonFragment(personId, posterPath, demoMode)

        /**
         * Carries only the action id, with an empty argument set.
         */
        fun actionSearchFragmentPop(): NavDirections =
            ActionOnlyNavDirections(R.id.action_search_fragment_pop)

        /**
         * The global variants forward the same parameters and defaults to NavigationDirections
         * rather than building their own Bundle.
         */
        fun actionGlobalMovieFragment(
            movieId: Int,
            demoMode: Boolean = false
        ): NavDirections = NavigationDirections.actionGlobalMovieFragment(movieId, demoMode)

        fun actionGlobalTvShowFragment(
            tvShowId: Int,
            demoMode: Boolean = false
        ): NavDirections = NavigationDirections.actionGlobalTvShowFragment(tvShowId, demoMode)

        fun actionGlobalPersonFragment(
            personId: Int,
            posterPath: String,
            demoMode: Boolean = false
        ): NavDirections = NavigationDirections.actionGlobalPersonFragment(
            personId,
            posterPath,
            demoMode
        )

        fun actionGlobalSearchFragment(): NavDirections = NavigationDirections.actionGlobalSearchFragment()
    }
}
