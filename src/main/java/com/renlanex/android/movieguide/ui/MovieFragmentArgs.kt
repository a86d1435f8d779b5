/*
 * Carries two navigation arguments, an integer movie id and a demo flag, and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "movie_id" and "demo_mode". Both readers
 * require movie_id and throw IllegalArgumentException without it, while a missing demo_mode
 * becomes false.
 */
package com.renlanex.android.movieguide.ui

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MovieFragmentArgs(
  val movieId: Int,
  val demoMode: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("movie_id", this.movieId)
    result.putBoolean("demo_mode", this.demoMode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["movie_id"] = this.movieId
    result["demo_mode"] = this.demoMode
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MovieFragmentArgs {
      // Points the bundle at this class's loader before any value is read from it.
      bundle.classLoader = MovieFragmentArgs::class.java.classLoader
      val __movieId : Int
      if (bundle.containsKey("movie_id")) {
        __movieId = bundle.getInt("movie_id")
      } else {
        throw IllegalArgumentException("Required argument \"movie_id\" is missing and does not have an android:defaultValue")
      }
      val __demoMode : Boolean
      if (bundle.containsKey("demo_mode")) {
        __demoMode = bundle.getBoolean("demo_mode")
      } else {
        __demoMode = false
      }
      return MovieFragmentArgs(__movieId, __demoMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MovieFragmentArgs {
      val __movieId : Int?
      if (savedStateHandle.contains("movie_id")) {
        __movieId = savedStateHandle["movie_id"]
        // A key that is present but holds null is rejected rather than defaulted, unlike an absent
        // key.
        if (__movieId == null) {
          throw IllegalArgumentException("Argument \"movie_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"movie_id\" is missing and does not have an android:defaultValue")
      }
      val __demoMode : Boolean?
      if (savedStateHandle.contains("demo_mode")) {
        __demoMode = savedStateHandle["demo_mode"]
        if (__demoMode == null) {
          throw IllegalArgumentException("Argument \"demo_mode\" of type boolean does not support null values")
        }
      } else {
        // Matches the constructor default, so args written by toSavedStateHandle read back equal.
        __demoMode = false
      }
      return MovieFragmentArgs(__movieId, __demoMode)
    }
  }
}
