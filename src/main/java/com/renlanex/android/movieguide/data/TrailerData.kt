package com.renlanex.android.movieguide.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Trailer data model.
 */

class TrailerData


    /**Constructor*/
    (
        val trailerPath: String,
        val trailerName: String) : Parcelable {

    //Necessary method used by the Parcelable class
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the name before the path; the Parcel constructor reads them back in this order,
        // so changing one side alone swaps the two fields.
        dest.writeString(trailerName)
        dest.writeString(trailerPath)
    }

    // Holds only strings, so there are no file descriptors to report.
    override fun describeContents() = 0

    //Get the uri to the trailer video on YouTube
    //for the current movie.
    val trailerUri: Uri get() {
        return Uri.parse(BASE_TRAILER_PLAY_URL + trailerPath)
    }

    //Constructor used by Parcelable; reads the name first, then the path
    constructor(`in`: Parcel) : this(trailerName = `in`.readString()!!, trailerPath = `in`.readString()!!)

    companion object {
        private const val BASE_TRAILER_PLAY_URL = "http://www.youtube.com/watch?v="

        //Necessary field used by Parcelable
        //Use a Kotlin companion object so that it is a static field
        @JvmField
        val CREATOR: Parcelable.Creator<TrailerData> = object : Parcelable.Creator<TrailerData> {
            override fun createFromParcel(`in`: Parcel): TrailerData {
                return TrailerData(`in`)
            }

            // Slots start null and are filled by the Parcelable framework.
            override fun newArray(size: Int): Array<TrailerData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
