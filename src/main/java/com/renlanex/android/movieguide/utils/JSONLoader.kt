package com.renlanex.android.movieguide.utils

import android.net.Uri

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.renlanex.android.movieguide.service.ServiceGenerator

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONException
import org.json.JSONObject

/**
 * Utility class that loads a JSON object from The Movie Database API.
 *
 */
object JSONLoader {
    private const val TAG = "JSONLoader"
    private val MOVIE_BASE_URI = ServiceGenerator.ENDPOINT.removeSuffix("/")

    /**
     * Loads a JSON object.
     * @param relativeUri The URI relative to the base to make the GET request
     * @param apiKey Valid API KEY.
     * @param language String with format "language-LOCATION". For example, "en-US" for English.
     * @param appendToResponse String with comma separated sub-request
     * @return The JSON object, or null on a network error, an empty response
     * or invalid JSON.
     */
    @JvmOverloads
    fun load(
        relativeUri: String,
        apiKey: String,
        language: String,
        appendToResponse: String? = null
    ): JSONObject? {
        var urlConnection: HttpURLConnection? = null
        var reader: BufferedReader? = null
        try {
            // relativeUri is appended with no separator, so it must start with "/". For example,
            // "/movie/550" becomes ".../3/movie/550".
            val builtUri = Uri.parse(MOVIE_BASE_URI + relativeUri).buildUpon()
                .appendQueryParameter("api_key", apiKey)
                .appendQueryParameter("language", language)
            // When null, the parameter is left out of the query entirely.
            if (appendToResponse != null) {
                builtUri.appendQueryParameter("append_to_response", appendToResponse)
            }
            val url = URL(builtUri.build().toString())

            // The cast holds for the https base URL. The wrapper only adds Firebase Performance
            // network tracing.
            urlConnection =
                FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            urlConnection.requestMethod = "GET"
            urlConnection.connect()
            // A null stream is treated like an empty response.
            val inputStream: InputStream = urlConnection.inputStream ?: return null
            val buffer = StringBuilder()
            reader = BufferedReader(InputStreamReader(inputStream))
            var line: String? = reader.readLine()
            while (line != null) {
                // Since it's JSON, adding a newline isn't necessary
                // (it won't affect parsing)
                buffer.append(line)
                line = reader.readLine()
            }
            // Stream was empty.  No point in parsing.
            return if (buffer.isEmpty()) {
                null
            } else {
                // Malformed JSON, or a top-level array, throws JSONException, which is caught
                // below and turned into null.
                JSONObject(buffer.toString())
            }
        } catch (e: IOException) {
            // HTTP error statuses surface here, because reading the input stream of a 4xx or 5xx
            // response throws.
            return null
        } catch (e: JSONException) {
            return null
        } finally {
            // This runs on every exit path, including the early null returns.
            urlConnection?.disconnect()
            try {
                // Close failures are swallowed so they never replace the value already being
                // returned.
                reader?.close()
            } catch (e: IOException) {
            }
        }
    }
}
