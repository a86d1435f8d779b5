/*
 * Builds NavDirections objects for the destinations reachable from the watchlist screen. Private
 * data classes pack a movie or TV show id plus a demo flag into a Bundle under fixed keys. The
 * companion's factory functions are the only way to get these objects. The movies and TV shows
 * actions carry no arguments, and the global ones are passed through to NavigationDirections.
 */
package com.renlanex.android.movieguide.ui

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.renlanex.android.movieguide.NavigationDirections
import com.renlanex.android.movieguide.R

/**
 * The private constructor means callers use only the companion functions, never an instance.
 */
class WatchlistFragmentDirections private constructor() {
  private data class ActionWatchlistFragmentToMovieFragment(
    public val movieId: Int,
    public val demoMode: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_watchlist_fragment_to_movie_fragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        // A new Bundle is built on each access. "movie_id" and "demo_mode" must match the argument
        // names declared for the target destination.
        val result = Bundle()
        result.putInt("movie_id", this.movieId)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  private data class ActionWatchlistFragmentToTvShowFragment(
    public val tvShowId: Int,
    public val demoMode: Boolean = false
  ) : NavDirections {
    /**
     * This action id is paired with the "tv_show_id" and "demo_mode" keys below; the data class
     * gives equality by id and flag.
     */
    public override val actionId: Int = R.id.action_watchlist_fragment_to_tv_show_fragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putInt("tv_show_id", this.tvShowId)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections carries an action id with an empty argument set, which is enough for
     * the list pages.
     */
    public fun actionWatchlistFragmentToMoviesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_watchlist_fragment_to_movies_fragment)

    public fun actionWatchlistFragmentToTvShowsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_watchlist_fragment_to_tv_shows_fragment)

    public fun actionWatchlistFragmentToMovieFragment(movieId: Int, demoMode: Boolean = false):
        NavDirections = ActionWatchlistFragmentToMovieFragment(movieId, demoMode)

    public fun actionWatchlistFragmentToTvShowFragment(tvShowId: Int, demoMode: Boolean = false):
        NavDirections = ActionWatchlistFragmentToTvShowFragment(tvShowId, demoMode)

    /**
     * The global actions here forward to NavigationDirections unchanged, so they are reachable
     * through this class as well.
     */
    public fun actionGlobalMovieFragment(movieId: Int, demoMode: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalMovieFragment(movieId, demoMode)

    public fun actionGlobalTvShowFragment(tvShowId: Int, demoMode: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalTvShowFragment(tvShowId, demoMode)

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
