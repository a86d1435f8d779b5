/*
 * Builds the navigation requests that leave the people screen. A private data class carries the
 * people-to-person action with its id, poster path and demo flag. The companion functions create
 * it or pass global movie, TV show, person and search actions through to NavigationDirections. The
 * constructor is private, so only the companion functions are used.
 */
package com.renlanex.android.movieguide.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renlanex.android.movieguide.NavigationDirections
import com.renlanex.android.movieguide.R

class PeopleFragmentDirections private constructor() {
  private data class ActionPeopleFragmentToPersonFragment(
    val personId: Int,
    val posterPath: String,
    val demoMode: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_people_fragment_to_person_fragment

    /**
     * Writes "person_id", "poster_path" and "demo_mode", the same keys
     * PersonFragmentArgs.fromBundle reads back, so the two must change together.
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

  companion object {
    /**
     * Distinct from actionGlobalPersonFragment: this one uses the people-to-person action id
     * instead of the global one.
     */
    fun actionPeopleFragmentToPersonFragment(
      personId: Int,
      posterPath: String,
      demoMode: Boolean = false
    ): NavDirections = ActionPeopleFragmentToPersonFragment(personId, posterPath, demoMode)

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
