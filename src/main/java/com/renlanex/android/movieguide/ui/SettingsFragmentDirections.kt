/*
 * Gives the settings screen the shared navigation actions to the movie, TV show, person and search
 * screens. Each call is passed straight to NavigationDirections, so this screen builds the same
 * NavDirections as any other caller of those actions.
 */
package com.renlanex.android.movieguide.ui

import androidx.navigation.NavDirections
import com.renlanex.android.movieguide.NavigationDirections

/**
 * The private constructor keeps callers on the companion functions, and nothing here creates an
 * instance.
 */
class SettingsFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalMovieFragment(movieId: Int, demoMode: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalMovieFragment(movieId, demoMode)

    public fun actionGlobalTvShowFragment(tvShowId: Int, demoMode: Boolean = false): NavDirections
        = NavigationDirections.actionGlobalTvShowFragment(tvShowId, demoMode)

    public fun actionGlobalPersonFragment(
      personId: Int,
      posterPath: String,
      demoMode: Boolean = false
    ): NavDirections = NavigationDirections.actionGlobalPersonFragment(personId, posterPath,
        demoMode)

    public fun actionGlobalSearchFragment(): NavDirections =
        NavigationDirections.actionGlobalSearchFragment()
  }
}
