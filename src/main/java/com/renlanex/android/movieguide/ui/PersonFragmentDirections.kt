/*
 * Builds the typed navigation actions that leave the person screen. Each private data class pairs
 * a nav-graph action id with a Bundle of its arguments, and the companion's functions are the only
 * way to create them. Global actions are handed on to NavigationDirections. Callers pass the
 * returned NavDirections to a NavController.
 */
package com.renlanex.android.movieguide.ui

import android.os.Bundle

import androidx.navigation.NavDirections

import com.renlanex.android.movieguide.NavigationDirections
import com.renlanex.android.movieguide.R

/**
 * The private constructor allows no instances, so only the companion functions are used.
 */
class PersonFragmentDirections private constructor() {
  private data class ActionPersonFragmentSelf(
    val personId: Int,
    val posterPath: String,
    val demoMode: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_person_fragment_self

    /**
     * A fresh Bundle is built on each read, and its keys must match the argument names in the nav
     * graph. For example, actionPersonFragmentSelf(42, "x") gives person_id=42, poster_path="x"
     * and demo_mode=false.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("person_id", this.personId)
        result.putString("poster_path", this.posterPath)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  private data class ActionPersonFragmentToMovieFragment(
    val movieId: Int,
    val demoMode: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_person_fragment_to_movie_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("movie_id", this.movieId)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  /**
   * Like the movie action, this one carries only an id and the demo flag.
   */
  private data class ActionPersonFragmentToTvShowFragment(
    val tvShowId: Int,
    val demoMode: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_person_fragment_to_tv_show_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("tv_show_id", this.tvShowId)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  public companion object {
    public fun actionPersonFragmentToMovieFragment(movieId: Int, demoMode: Boolean = false):
        NavDirections = ActionPersonFragmentToMovieFragment(movieId, demoMode)

    public fun actionPersonFragmentToTvShowFragment(tvShowId: Int, demoMode: Boolean = false):
        NavDirections = ActionPersonFragmentToTvShowFragment(tvShowId, demoMode)

    /**
     * Goes from the person screen to the person screen again, with a new person id and poster
     * path.
     */
    public fun actionPersonFragmentSelf(
      personId: Int,
      posterPath: String,
      demoMode: Boolean = false
    ): NavDirections = ActionPersonFragmentSelf(personId, posterPath, demoMode)

    /**
     * The global actions delegate, so their ids and keys are defined once in NavigationDirections.
     */
    public fun actionGlobalMovieFragment(movieId: Int, demoMode: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalMovieFragment(movieId, demoMode)

    public fun actionGlobalTvShowFragment(tvShowId: Int, demoMode: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalTvShowFragment(tvShowId, demoMode)

    public fun actionGlobalPersonFragment(
      personId: Int,
      posterPath: String,
      demoMode: Boolean = false
    ): NavDirections = NavigationDirections.actionGlobalPersonFragment(personId, posterPath, demoMode)

    public fun actionGlobalSearchFragment(): NavDirections =
        NavigationDirections.actionGlobalSearchFragment()
  }
}
