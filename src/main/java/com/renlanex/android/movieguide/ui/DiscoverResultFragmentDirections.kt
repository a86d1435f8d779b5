/*
 * Builds the NavDirections used to leave the discover results screen. Three private data classes
 * each pair a fixed action id with an arguments bundle keyed by string. The global actions are
 * passed straight through to NavigationDirections. Callers only ever see the NavDirections
 * interface.
 */
package com.renlanex.android.movieguide.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renlanex.android.movieguide.NavigationDirections
import com.renlanex.android.movieguide.R

/**
 * The constructor is private, so the directions are reached only through the companion functions.
 */
class DiscoverResultFragmentDirections private constructor() {
  companion object {
    /**
     * demoMode defaults to false, so a caller that leaves it out still gets a "demo_mode" key set
     * to false in the bundle.
     */
    fun actionDiscoverResultFragmentToMovieFragment(
      movieId: Int,
      demoMode: Boolean = false
    ): NavDirections =
        ActionDiscoverResultFragmentToMovieFragment(movieId, demoMode)

    fun actionDiscoverResultFragmentToTvShowFragment(
      tvShowId: Int,
      demoMode: Boolean = false
    ): NavDirections =
        ActionDiscoverResultFragmentToTvShowFragment(tvShowId, demoMode)

    /**
     * posterPath is a non-null String and ends up under "poster_path" next to the id and flag.
     */
    fun actionDiscoverResultFragmentToPersonFragment(
      personId: Int,
      posterPath: String,
      demoMode: Boolean = false
    ): NavDirections =
        ActionDiscoverResultFragmentToPersonFragment(personId, posterPath, demoMode)

    fun actionGlobalMovieFragment(movieId: Int, demoMode: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalMovieFragment(movieId, demoMode)

    fun actionGlobalTvShowFragment(tvShowId: Int, demoMode: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalTvShowFragment(tvShowId, demoMode)

    fun actionGlobalPersonFragment(
      personId: Int,
      posterPath: String,
      demoMode: Boolean = false
    ): NavDirections = NavigationDirections.actionGlobalPersonFragment(personId, posterPath,
        demoMode)

    fun actionGlobalSearchFragment(): NavDirections =
        NavigationDirections.actionGlobalSearchFragment()
  }

  /**
   * As a data class it compares by value, so two directions built with the same movieId and
   * demoMode are equal.
   */
  private data class ActionDiscoverResultFragmentToMovieFragment(
    val movieId: Int,
    val demoMode: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_discover_result_fragment_to_movie_fragment

    /**
     * The getter builds a fresh Bundle on every read, so changes made to one returned bundle never
     * show up in the next.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("movie_id", this.movieId)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  private data class ActionDiscoverResultFragmentToTvShowFragment(
    val tvShowId: Int,
    val demoMode: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_discover_result_fragment_to_tv_show_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("tv_show_id", this.tvShowId)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  private data class ActionDiscoverResultFragmentToPersonFragment(
    val personId: Int,
    val posterPath: String,
    val demoMode: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_discover_result_fragment_to_person_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("person_id", this.personId)
        result.putString("poster_path", this.posterPath)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }
}
