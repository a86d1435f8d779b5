/*
 * Builds the navigation requests for the app-wide actions that open the movie, TV show, person and
 * search screens. Callers use only the companion factories, each of which returns a private data
 * class implementing NavDirections. Each of these classes pairs a fixed action id with an
 * arguments Bundle built from its fields. Search carries no arguments, so it uses
 * ActionOnlyNavDirections instead.
 */
package com.renlanex.android.movieguide

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion factories as the only way in.
 */
class NavigationDirections private constructor() {
  private data class ActionGlobalMovieFragment(
    val movieId: Int,
    val demoMode: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_movie_fragment

    /**
     * A new Bundle is built on every read, so changing a field of the data class is reflected the
     * next time arguments is read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("movie_id", this.movieId)
        // demo_mode is always written, as false when the factory is called without it.
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  private data class ActionGlobalTvShowFragment(
    val tvShowId: Int,
    val demoMode: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_tv_show_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("tv_show_id", this.tvShowId)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  private data class ActionGlobalPersonFragment(
    val personId: Int,
    val posterPath: String,
    val demoMode: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_person_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("person_id", this.personId)
        // posterPath is a non-null String, so callers without a path pass an empty string, as
        // ImageAdapter does.
        result.putString("poster_path", this.posterPath)
        result.putBoolean("demo_mode", this.demoMode)
        return result
      }
  }

  companion object {
    fun actionGlobalMovieFragment(movieId: Int, demoMode: Boolean = false): NavDirections =
        ActionGlobalMovieFragment(movieId, demoMode)

    fun actionGlobalTvShowFragment(tvShowId: Int, demoMode: Boolean = false): NavDirections =
        ActionGlobalTvShowFragment(tvShowId, demoMode)

    fun actionGlobalPersonFragment(
      personId: Int,
      posterPath: String,
      demoMode: Boolean = false
    ): NavDirections = ActionGlobalPersonFragment(personId, posterPath, demoMode)

    fun actionGlobalSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_search_fragment)
  }
}
