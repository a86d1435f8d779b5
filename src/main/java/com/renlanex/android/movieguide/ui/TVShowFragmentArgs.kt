/*
 * Holds the arguments that open a TV show screen and converts them to and from a Bundle or a
 * SavedStateHandle under the keys tv_show_id and demo_mode. Both readers follow the same rule:
 * tv_show_id must be present, and a missing demo_mode falls back to false. The writers always put
 * both keys, so a write followed by a read gives back an equal object.
 */
package com.renlanex.android.movieguide.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TVShowFragmentArgs(
  val tvShowId: Int,
  val demoMode: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("tv_show_id", this.tvShowId)
    result.putBoolean("demo_mode", this.demoMode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("tv_show_id", this.tvShowId)
    result.set("demo_mode", this.demoMode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TVShowFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel its contents with this
      // class's loader.
      bundle.setClassLoader(TVShowFragmentArgs::class.java.classLoader)
      val __tvShowId : Int
      if (bundle.containsKey("tv_show_id")) {
        __tvShowId = bundle.getInt("tv_show_id")
      } else {
        throw IllegalArgumentException("Required argument \"tv_show_id\" is missing and does not have an android:defaultValue")
      }
      val __demoMode : Boolean
      if (bundle.containsKey("demo_mode")) {
        __demoMode = bundle.getBoolean("demo_mode")
      } else {
        __demoMode = false
      }
      return TVShowFragmentArgs(__tvShowId, __demoMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TVShowFragmentArgs {
      // Entries come back nullable because the handle is untyped. A key that exists but holds null
      // is rejected, not treated as absent. A missing demo_mode, by contrast, silently becomes
      // false.
      val __tvShowId : Int?
      if (savedStateHandle.contains("tv_show_id")) {
        __tvShowId = savedStateHandle["tv_show_id"]
        if (__tvShowId == null) {
          throw IllegalArgumentException("Argument \"tv_show_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tv_show_id\" is missing and does not have an android:defaultValue")
      }
      val __demoMode : Boolean?
      if (savedStateHandle.contains("demo_mode")) {
        __demoMode = savedStateHandle["demo_mode"]
        if (__demoMode == null) {
          throw IllegalArgumentException("Argument \"demo_mode\" of type boolean does not support null values")
        }
      } else {
        __demoMode = false
      }
      return TVShowFragmentArgs(__tvShowId, __demoMode)
    }
  }
}
