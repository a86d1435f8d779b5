/*
 * Builds the navigation requests that leave the favorites screen, each pairing an action resource
 * id with the arguments the target screen receives. Callers use only the companion factories,
 * which return the plain NavDirections interface and keep the concrete classes private. Actions
 * that carry an id wrap it in a private data class whose arguments getter packs the values into a
 * Bundle. Actions with no data use ActionOnlyNavDirections. Global actions are forwarded to
 * NavigationDirections.
 */
package com.renlanex.android.movieguide.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renlanex.android.movieguide.NavigationDirections
import com.renlanex.android.movieguide.R

/**
 * The private constructor leaves the companion object as the only way in; this class is never
 * instantiated.
 */
public class FavoritesFragmentDirections private constructor() {
  private data class ActionFavoritesFragmentToMovieFragment(
    public val movieId: Int,
    public val demoMode: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_favorites_fragment_to_movie_fragment

    /**
     * The getter builds a new Bundle on each read, so changes made to one returned Bundle never
     * reach a later read. The receiving screen must read the same "movie_id" and "demo_mode" keys.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("movie_id", this.movieId)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  private data class ActionFavoritesFragmentToTvShowFragment(
    public val tvShowId: Int,
    public val demoMode: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_favorites_fragment_to_tv_show_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("tv_show_id", this.tvShowId)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  /**
   * posterPath is a non-null String, so "poster_path" is always present in the Bundle, even when
   * it is empty.
   */
  private data class ActionFavoritesFragmentToPersonFragment(
    public val personId: Int,
    public val posterPath: String,
    public val demoMode: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_favorites_fragment_to_person_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("person_id", this.personId)
        result.putString("poster_path", this.posterPath)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  public companion object {
    /**
     * These three actions put no arguments in their Bundle and differ only by action id.
     */
    public fun actionFavoritesFragmentToMoviesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_favorites_fragment_to_movies_fragment)

    public fun actionFavoritesFragmentToTvShowsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_favorites_fragment_to_tv_shows_fragment)

    public fun actionFavoritesFragmentToPeopleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_favorites_fragment_to_people_fragment)

    /**
     * demoMode defaults to false, so actionFavoritesFragmentToMovieFragment(42) yields movie_id=42
     * and demo_mode=false.
     */
    public fun actionFavoritesFragmentToMovieFragment(movieId: Int, demoMode: Boolean = false):
        NavDirections = ActionFavoritesFragmentToMovieFragment(movieId, demoMode)

    public fun actionFavoritesFragmentToTvShowFragment(tvShowId: Int, demoMode: Boolean = false):
        NavDirections = ActionFavoritesFragmentToTvShowFragment(tvShowId, demoMode)

    public fun actionFavoritesFragmentToPersonFragment(
      personId: Int,
      posterPath: String,
      demoMode: Boolean = false,
    ): NavDirections = ActionFavoritesFragmentToPersonFragment(personId, posterPath, demoMode)

    /**
     * The global actions reuse NavigationDirections, so their action ids and argument Bundles come
     * from there, not from this class.
     */
    public fun actionGlobalMovieFragment(movieId: Int, demoMode: Boolean = false): NavDirections =
        NavigationDirections.actionGlobalMovieFragment(movieId, demoMode)

    public fun actionGlobalTvShowFragment(tvShowId: Int, demoMode: Boolean = false): NavDirections
        = NavigationDirections.actionGlobalTvShowFragment(tvShowId, demoMode)

    public fun actionGlobalPersonFragment(
      personId: Int,
      posterPath: String,
      demoMode: Boolean = false,
    ): NavDirections = NavigationDirections.actionGlobalPersonFragment(personId, posterPath,
        demoMode)

    public fun actionGlobalSearchFragment(): NavDirections =
        NavigationDirections.actionGlobalSearchFragment()
  }
}
