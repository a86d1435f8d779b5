/*
 * Navigation directions holding one action to the trailers screen that takes no arguments; the
 * private constructor leaves the companion function as the only entry point.
 */
package com.renlanex.android.movieguide.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renlanex.android.movieguide.R

class MovieFragmentDirections private constructor() {
  companion object {
    public fun actionMovieFragmentToTrailersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_movie_fragment_to_trailers_fragment)
  }
}
