/*
 * Holds the person screen's arguments and converts them to and from a Bundle or a SavedStateHandle
 * under the keys "person_id", "poster_path" and "demo_mode". Both readers require person_id and
 * poster_path, throwing IllegalArgumentException when either is absent or null. demo_mode falls
 * back to false, so the writing side may omit it.
 */
package com.renlanex.android.movieguide.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PersonFragmentArgs(
  val personId: Int,
  val posterPath: String,
  val demoMode: Boolean = false
) : NavArgs {
  /**
   * The keys here must match those read in fromBundle for a round trip to return an equal object.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("person_id", this.personId)
    result.putString("poster_path", this.posterPath)
    result.putBoolean("demo_mode", this.demoMode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("person_id", this.personId)
    result.set("poster_path", this.posterPath)
    result.set("demo_mode", this.demoMode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PersonFragmentArgs {
      // Set before any read so the bundle unpacks its values with this class's loader.
      bundle.classLoader = PersonFragmentArgs::class.java.classLoader
      val __personId : Int
      if (bundle.containsKey("person_id")) {
        __personId = bundle.getInt("person_id")
      } else {
        throw IllegalArgumentException("Required argument \"person_id\" is missing and does not have an android:defaultValue")
      }
      // Typed nullable because getString can return null even when the key is present; the check
      // below rejects that case.
      val __posterPath : String?
      if (bundle.containsKey("poster_path")) {
        __posterPath = bundle.getString("poster_path")
        if (__posterPath == null) {
          throw IllegalArgumentException("Argument \"poster_path\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"poster_path\" is missing and does not have an android:defaultValue")
      }
      val __demoMode : Boolean
      // Example: a bundle holding only person_id 42 and poster_path "/a.jpg" gives
      // PersonFragmentArgs(42, "/a.jpg", false).
      if (bundle.containsKey("demo_mode")) {
        __demoMode = bundle.getBoolean("demo_mode")
      } else {
        __demoMode = false
      }
      return PersonFragmentArgs(__personId, __posterPath, __demoMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PersonFragmentArgs {
      val __personId : Int?
      if (savedStateHandle.contains("person_id")) {
        // The typed get yields Int?, so a key present but mapped to null is rejected instead of
        // unboxed.
        __personId = savedStateHandle["person_id"]
        if (__personId == null) {
          throw IllegalArgumentException("Argument \"person_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"person_id\" is missing and does not have an android:defaultValue")
      }
      val __posterPath : String?
      if (savedStateHandle.contains("poster_path")) {
        __posterPath = savedStateHandle["poster_path"]
        if (__posterPath == null) {
          throw IllegalArgumentException("Argument \"poster_path\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"poster_path\" is missing and does not have an android:defaultValue")
      }
      // Unlike fromBundle, a demo_mode key stored with a null value throws here rather than
      // reading as false.
      val __demoMode : Boolean?
      if (savedStateHandle.contains("demo_mode")) {
        __demoMode = savedStateHandle["demo_mode"]
        if (__demoMode == null) {
          throw IllegalArgumentException("Argument \"demo_mode\" of type boolean does not support null values")
        }
      } else {
        __demoMode = false
      }
      return PersonFragmentArgs(__personId, __posterPath, __demoMode)
    }
  }
}
