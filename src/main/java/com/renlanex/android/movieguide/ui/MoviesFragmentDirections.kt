/*
 * Builds the navigation requests that leave the movies screen, each an action id paired with a
 * Bundle of arguments. A private data class carries the movie-to-movie action, and the companion
 * functions either create it or hand global actions to NavigationDirections. The constructor is
 * private, so callers use only the companion functions.
 */
package com.renlanex.android.movieguide.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renlanex.android.movieguide.NavigationDirections
import com.renlanex.android.movieguide.R

class MoviesFragmentDirections private constructor() {
  private data class ActionMoviesFragmentToMovieFragment(
    val movieId: Int,
    val demoMode: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_movies_fragment_to_movie_fragment

    /**
     * A fresh Bundle is built on each read. The keys are the names the receiving screen looks up,
     * so renaming one here breaks argument passing.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("movie_id", this.movieId)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  companion object {
    /**
     * Returns the NavDirections interface so the private class stays hidden. demoMode is false
     * unless a caller sets it.
     */
    fun actionMoviesFragmentToMovieFragment(movieId: Int, demoMode: Boolean = false):
        NavDirections = ActionMoviesFragmentToMovieFragment(movieId, demoMode)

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
}
