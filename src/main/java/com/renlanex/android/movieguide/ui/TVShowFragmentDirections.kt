/*
 * Builds the navigation actions that leave a TV show screen. They lead to a movie, a person, the
 * trailers screen, another TV show through a self action, and the shared global actions passed on
 * to NavigationDirections. Each action with arguments is a private data class that pairs a fixed
 * action id with its argument values. Callers see only the NavDirections returned by the companion
 * functions, and equal arguments give equal action objects.
 */
package com.renlanex.android.movieguide.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renlanex.android.movieguide.NavigationDirections
import com.renlanex.android.movieguide.R

class TVShowFragmentDirections private constructor() {
  private data class ActionTvShowFragmentToMovieFragment(
    val movieId: Int,
    val demoMode: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_tv_show_fragment_to_movie_fragment

    /**
     * A fresh Bundle is built on every read, so changing the returned bundle never alters this
     * action. The demo_mode key is always written, false unless given.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("movie_id", this.movieId)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  private data class ActionTvShowFragmentToPersonFragment(
    val personId: Int,
    val posterPath: String,
    val demoMode: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_tv_show_fragment_to_person_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("person_id", this.personId)
        result.putString("poster_path", this.posterPath)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  /**
   * Opens another TV show on top of the current one. Its keys match the ones TVShowFragmentArgs
   * reads, so the tv_show_id written here is the one that fromBundle requires.
   */
  private data class ActionTvShowFragmentSelf(
    val tvShowId: Int,
    val demoMode: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_tv_show_fragment_self

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("tv_show_id", this.tvShowId)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  companion object {
    public fun actionTvShowFragmentToMovieFragment(movieId: Int, demoMode: Boolean = false):
        NavDirections = ActionTvShowFragmentToMovieFragment(movieId, demoMode)

    public fun actionTvShowFragmentToPersonFragment(
      personId: Int,
      posterPath: String,
      demoMode: Boolean = false
    ): NavDirections = ActionTvShowFragmentToPersonFragment(personId, posterPath, demoMode)

    /**
     * The trailers action carries no arguments, so ActionOnlyNavDirections wraps only the action
     * id, and its arguments bundle is empty.
     */
    public fun actionTvShowFragmentToTrailersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tv_show_fragment_to_trailers_fragment)

    public fun actionTvShowFragmentSelf(tvShowId: Int, demoMode: Boolean = false): NavDirections =
        ActionTvShowFragmentSelf(tvShowId, demoMode)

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
