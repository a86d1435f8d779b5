/*
 * Turns TMDb JSON into Kotlin values: the scalar getters map a missing key or JSON null to null or
 * to the caller's default, and the list getters walk arrays, skipping malformed elements. The two
 * credit getters share getMovieCreditList and differ only in the field that fills the subtitle:
 * character for cast, job for crew.
 */
package com.renlanex.android.movieguide.utils

import com.renlanex.android.movieguide.data.ImageItem

import org.json.JSONObject

/**
 * Reads values from TMDb JSON objects. A missing key or a JSON null gives null (or the given
 * default); nothing here throws.
 */
object JSONUtils {

    fun getStringValue(jObj: JSONObject, key: String): String? =
        if (jObj.isNull(key)) null else jObj.optString(key)

    fun getIntValue(jObj: JSONObject, key: String, defaultValue: Int): Int =
        if (jObj.isNull(key)) defaultValue else jObj.optInt(key, defaultValue)

    fun getDoubleValue(jObj: JSONObject, key: String, defaultValue: Double): Double =
        if (jObj.isNull(key)) defaultValue else jObj.optDouble(key, defaultValue)

    fun getLongValue(jObj: JSONObject, key: String, defaultValue: Long): Long =
        if (jObj.isNull(key)) defaultValue else jObj.optLong(key, defaultValue)

    /**
     * The value of an id such as "imdb_id", which callers append to an address.
     */
    fun getUriValue(jObj: JSONObject, key: String): String? = getStringValue(jObj, key)

    /**
     * The field of each object of an array, e.g. the names of "genres".
     */
    fun getListValue(jObj: JSONObject, arrayKey: String, field: String): ArrayList<String> {
        val list = ArrayList<String>()
        // A missing or non-array value gives an empty list, never null.
        val array = jObj.optJSONArray(arrayKey) ?: return list
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i) ?: continue
            // Elements that aren't objects or that lack field are skipped:
            // [{"name":"Drama"},{"id":1}] with field "name" gives ["Drama"].
            getStringValue(item, field)?.let { list.add(it) }
        }
        return list
    }

    /**
     * An array of plain values joined with ", ", e.g. "US, GB" for "origin_country".
     */
    fun getArrayValue(jObj: JSONObject, key: String): String? {
        val array = jObj.optJSONArray(key) ?: return null
        // A missing key gives null, and an empty array gives the empty string.
        return (0 until array.length()).joinToString(", ") { array.optString(it) }
    }

    fun getMovieCreditCastList(jObj: JSONObject, creditsKey: String, listKey: String): ArrayList<ImageItem> =
        getMovieCreditList(jObj, creditsKey, listKey, "character")

    fun getMovieCreditCrewList(jObj: JSONObject, creditsKey: String, listKey: String): ArrayList<ImageItem> =
        getMovieCreditList(jObj, creditsKey, listKey, "job")

    /**
     * One ImageItem per credited movie: poster path, movie id, title, subtitleKey's value
     * (character or job), backdrop path.
     */
    private fun getMovieCreditList(
        jObj: JSONObject, creditsKey: String, listKey: String, subtitleKey: String
    ): ArrayList<ImageItem> {
        val list = ArrayList<ImageItem>()
        // If either key is missing the result is an empty list; an item without "id" gets 0.
        val array = jObj.optJSONObject(creditsKey)?.optJSONArray(listKey) ?: return list
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i) ?: continue
            list.add(
                ImageItem(
                    getStringValue(item, "poster_path"),
                    getIntValue(item, "id", 0),
                    getStringValue(item, "title"),
                    getStringValue(item, subtitleKey),
                    getStringValue(item, "backdrop_path")
                )
            )
        }
        return list
    }
}
