/*
 * Builds the NavDirections for each navigation action that leaves the history screen. Actions
 * without arguments wrap a fixed action id in ActionOnlyNavDirections. Actions that take an id use
 * private data classes, whose arguments getter packs the values into a Bundle. The global actions
 * only delegate to NavigationDirections, so they use its action ids rather than history-specific
 * ones.
 */
package com.renlanex.android.movieguide.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renlanex.android.movieguide.NavigationDirections
import com.renlanex.android.movieguide.R

/**
 * The private constructor leaves the companion functions as the only way to get these directions.
 */
class HistoryFragmentDirections private constructor() {
  companion object {
    fun actionHistoryFragmentToMoviesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_history_fragment_to_movies_fragment)

    fun actionHistoryFragmentToTvShowsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_history_fragment_to_tv_shows_fragment)

    fun actionHistoryFragmentToPeopleFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_history_fragment_to_people_fragment)

    /**
     * demoMode defaults to false, so actionHistoryFragmentToMovieFragment(42) carries movie_id =
     * 42 and demo_mode = false.
     */
    fun actionHistoryFragmentToMovieFragment(movieId: Int, demoMode: Boolean = false): NavDirections
        = ActionHistoryFragmentToMovieFragment(movieId, demoMode)

    fun actionHistoryFragmentToTvShowFragment(tvShowId: Int, demoMode: Boolean = false): NavDirections
        = ActionHistoryFragmentToTvShowFragment(tvShowId, demoMode)

    fun actionHistoryFragmentToPersonFragment(personId: Int, posterPath: String, demoMode: Boolean = false):
        NavDirections = ActionHistoryFragmentToPersonFragment(personId, posterPath, demoMode)

      /**
       * Goes through the shared NavigationDirections rather than a history-specific action id.
       */
      fun actionGlobalMovieFragment(movieId: Int, demoMode: Boolean = false):
        NavDirections = NavigationDirections.actionGlobalMovieFragment(movieId, demoMode)

      fun actionGlobalTvShowFragment(tvShowId: Int, demoMode: Boolean = false):
        NavDirections = NavigationDirections.actionGlobalTvShowFragment(tvShowId, demoMode)

      fun actionGlobalPersonFragment(personId: Int, posterPath: String, demoMode: Boolean = false):
        NavDirections = NavigationDirections.actionGlobalPersonFragment(personId, posterPath, demoMode)

      fun actionGlobalSearchFragment():
        NavDirections = NavigationDirections.actionGlobalSearchFragment()
  }

  /**
   * Being a data class, two instances with the same movieId and demoMode compare equal.
   */
  private data class ActionHistoryFragmentToMovieFragment(
    public val movieId: Int,
    public val demoMode: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_history_fragment_to_movie_fragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changing a returned bundle never affects later
        // reads.
        val result = Bundle()
        // The destination reads its values back by these string keys, so they must match its
        // declared argument names.
        result.putInt("movie_id", this.movieId)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  private data class ActionHistoryFragmentToPersonFragment(
    public val personId: Int,
    public val posterPath: String,
    public val demoMode: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_history_fragment_to_person_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("person_id", this.personId)
        // posterPath is a non-null String, so the bundle always holds a poster_path entry.
        result.putString("poster_path", this.posterPath)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  private data class ActionHistoryFragmentToTvShowFragment(
    public val tvShowId: Int,
    public val demoMode: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_history_fragment_to_tv_show_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("tv_show_id", this.tvShowId)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }
}
