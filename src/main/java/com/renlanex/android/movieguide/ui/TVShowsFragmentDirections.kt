/*
 * Builds the navigation actions reachable from the TV shows list. The one local action leads to a
 * single TV show screen, and four global actions are delegated to NavigationDirections. Each
 * factory returns a NavDirections pairing an action id with an argument bundle for the navigation
 * controller.
 */
package com.renlanex.android.movieguide.ui

import android.os.Bundle

import androidx.navigation.NavDirections

import com.renlanex.android.movieguide.NavigationDirections
import com.renlanex.android.movieguide.R

/**
 * The private constructor leaves the companion factories as the only way in.
 */
class TVShowsFragmentDirections private constructor() {
  companion object {
    fun actionTvShowsFragmentToTvShowFragment(
      tvShowId: Int,
      demoMode: Boolean = false
    ): NavDirections = ActionTvShowsFragmentToTvShowFragment(tvShowId, demoMode)

    fun actionGlobalMovieFragment(movieId: Int, demoMode: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalMovieFragment(movieId, demoMode)

    fun actionGlobalTvShowFragment(tvShowId: Int, demoMode: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalTvShowFragment(tvShowId, demoMode)

    fun actionGlobalPersonFragment(personId: Int, posterPath: String, demoMode: Boolean = false):
        NavDirections = NavigationDirections.actionGlobalPersonFragment(personId, posterPath,
        demoMode)

    fun actionGlobalSearchFragment(): NavDirections =
        NavigationDirections.actionGlobalSearchFragment()
  }

  /**
   * A data class, so two actions with equal arguments compare equal.
   */
  private data class ActionTvShowsFragmentToTvShowFragment(
    val tvShowId: Int,
    val demoMode: Boolean = false
  ) : NavDirections {
    /**
     * Builds a new Bundle on every read; for example, tvShowId 42 with the default gives
     * tv_show_id=42 and demo_mode=false.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("tv_show_id", this.tvShowId)
      result.putBoolean("demo_mode", this.demoMode)
      return result
    }

    override val actionId: Int = R.id.action_tv_shows_fragment_to_tv_show_fragment
  }
}
