/*
 * Builds the NavDirections objects that lead away from the home screen, each pairing an action id
 * with the arguments its destination receives. Actions without arguments use
 * ActionOnlyNavDirections. The movie, TV show and person actions wrap their parameters in private
 * data classes whose arguments getter packs a Bundle. The global actions delegate to
 * NavigationDirections, so their ids and argument keys are defined there.
 */
package com.renlanex.android.movieguide.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renlanex.android.movieguide.NavigationDirections
import com.renlanex.android.movieguide.R

class HomeFragmentDirections private constructor() {
  companion object {
    fun actionHomeFragmentToMoviesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_fragment_to_movies_fragment)

    fun actionHomeFragmentToTvShowsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_fragment_to_tv_shows_fragment)

    fun actionHomeFragmentToPeopleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_fragment_to_people_fragment)

    /**
     * demoMode defaults to false, so actionHomeFragmentToMovieFragment(42) yields a Bundle holding
     * movie_id 42 and demo_mode false.
     */
    fun actionHomeFragmentToMovieFragment(movieId: Int, demoMode: Boolean = false): NavDirections =
        ActionHomeFragmentToMovieFragment(movieId, demoMode)

    fun actionHomeFragmentToTvShowFragment(tvShowId: Int, demoMode: Boolean = false):
        NavDirections = ActionHomeFragmentToTvShowFragment(tvShowId, demoMode)

    /**
     * posterPath is a non-null String and is stored under poster_path next to person_id and
     * demo_mode.
     */
    fun actionHomeFragmentToPersonFragment(
      personId: Int,
      posterPath: String,
      demoMode: Boolean = false
    ): NavDirections = ActionHomeFragmentToPersonFragment(personId, posterPath, demoMode)

    /**
     * Takes the same parameters as the home-specific movie action, but the action id and Bundle
     * come from NavigationDirections instead of R.id.action_home_fragment_to_movie_fragment.
     */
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
   * Data-class equality compares only movieId and demoMode; actionId is a fixed value for the
   * whole class.
   */
  private data class ActionHomeFragmentToMovieFragment(
    val movieId: Int,
    val demoMode: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_fragment_to_movie_fragment

    /**
     * Builds a new Bundle on every read, so a caller that edits one returned Bundle does not
     * change later reads.
     */
    override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putInt("movie_id", this.movieId)
          result.putBoolean("demo_mode", this.demoMode)
          return result
        }
  }

  private data class ActionHomeFragmentToTvShowFragment(
    val tvShowId: Int,
    val demoMode: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_fragment_to_tv_show_fragment

    override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putInt("tv_show_id", this.tvShowId)
          result.putBoolean("demo_mode", this.demoMode)
          return result
        }
  }

  private data class ActionHomeFragmentToPersonFragment(
    val personId: Int,
    val posterPath: String,
    val demoMode: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_fragment_to_person_fragment

    /**
     * demo_mode is always written, even when it is false.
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
}
