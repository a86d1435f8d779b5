/*
 * Builds the navigation requests that leave the help screen. Each of the three private data
 * classes pairs a fixed action id with a getter that packs its fields into a new Bundle under
 * fixed string keys. The companion factories return these objects typed only as NavDirections, and
 * the private constructor leaves the companion as the only entry point. The global actions are not
 * built here but are forwarded unchanged to NavigationDirections.
 */
package com.renlanex.android.movieguide.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renlanex.android.movieguide.NavigationDirections
import com.renlanex.android.movieguide.R

class HelpFragmentDirections private constructor() {

    /**
     * Being a data class, two requests with the same movieId and demoMode compare equal; demoMode
     * defaults to false when omitted.
     */
    private data class ActionHelpFragmentToMovieFragment(
            val movieId: Int,
            val demoMode: Boolean = false
    ) : NavDirections {

        override val actionId: Int = R.id.action_help_fragment_to_movie_fragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so editing one returned Bundle never
                // affects a later read. For example, movieId 42 with the default gives movie_id=42
                // and demo_mode=false.
                val result = Bundle()
                result.putInt("movie_id", this.movieId)
                result.putBoolean("demo_mode", this.demoMode)
                return result
            }
    }

    private data class ActionHelpFragmentToTvShowFragment(
            val tvShowId: Int,
            val demoMode: Boolean = false
    ) : NavDirections {

        override val actionId: Int = R.id.action_help_fragment_to_tv_show_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("tv_show_id", this.tvShowId)
                result.putBoolean("demo_mode", this.demoMode)
                return result
            }
    }

    private data class ActionHelpFragmentToPersonFragment(
            val personId: Int,
            val posterPath: String,
            val demoMode:Boolean=false
    ) : NavDirections {

        override val actionId: Int = R.id.action_help_fragment_to_person_fragment

        override val arguments: Bundle
            get() {
                // Unlike the other two requests, this one also carries a String, so the Bundle
                // holds three entries: person_id, poster_path and demo_mode.
                val result = Bundle()
                result.putInt("person_id", this.personId)
                result.putString("poster_path", this.posterPath)
                result.putBoolean("demo_mode", this.demoMode)
                return result
            }
    }

    companion object {

        fun actionHelpFragmentToMovieFragment(movieId: Int, demoMode: Boolean = false): NavDirections =
                ActionHelpFragmentToMovieFragment( movieId, demoMode)

        fun actionHelpFragmentToTvShowFragment(tvShowId: Int, demoMode: Boolean = false): NavDirections =
                ActionHelpFragmentToTvShowFragment( tvShowId, demoMode)

        fun actionHelpFragmentToPersonFragment(personId: Int, posterPath: String, demoMode: Boolean
            = false): NavDirections = ActionHelpFragmentToPersonFragment( personId, posterPath, demoMode)

        /**
         * These global factories add no logic of their own and return exactly what
         * NavigationDirections builds for the same arguments.
         */
        fun actionGlobalMovieFragment(movieId: Int, demoMode: Boolean = false): NavDirections =
                NavigationDirections.actionGlobalMovieFragment(movieId, demoMode)

        fun actionGlobalTvShowFragment(tvShowId: Int, demoMode: Boolean = false): NavDirections =
                NavigationDirections.actionGlobalTvShowFragment(tvShowId, demoMode)

        fun actionGlobalPersonFragment(personId: Int, posterPath: String, demoMode: Boolean
        = false): NavDirections = NavigationDirections.actionGlobalPersonFragment(personId,
                posterPath, demoMode)

        fun actionGlobalSearchFragment(): NavDirections =
                NavigationDirections.actionGlobalSearchFragment()
    }
}
