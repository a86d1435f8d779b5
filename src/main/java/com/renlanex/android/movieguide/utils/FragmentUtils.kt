/*
 * Helpers for fragments: one reads the stored query language and passes it to StringUtils to get a
 * locale string; the other gets the ConnectivityManager and reports whether the active network has
 * a Wi-Fi, cellular, Ethernet or Bluetooth transport.
 */
package com.renlanex.android.movieguide.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager

/**
 * Collection of utility methods between Fragments of Movie Guide.
 */
object FragmentUtils {

    fun getFormatLocale(context: Context): String {
        // Get user preferences.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // An unset preference returns the empty default, not null, which the non-null assertion
        // relies on.
        val queryLanguage = prefs.getString("pref_query_language", "")
        return StringUtils.getFormatLocale(queryLanguage!!)
    }

    /**
     * Returns true if the device is connected to the Internet.
     */
    fun checkInternetConnection(fragmentActivity: FragmentActivity): Boolean {
        val cm = fragmentActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return checkInternetConnectionApi23(cm)
    }

    private fun checkInternetConnectionApi23(cm: ConnectivityManager): Boolean {
        // No active network, or no capabilities for it, counts as not connected.
        val network = cm.activeNetwork ?: return false
        val actNw = cm.getNetworkCapabilities(network) ?: return false
        // Only transport type is checked, not whether the network actually reaches the Internet.
        return when {
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    }

    @Suppress("DEPRECATION")
    private fun checkInternetConnectionApiBelow23(cm: ConnectivityManager): Boolean {
        val activeNetwork = cm.activeNetworkInfo ?: return false
        return activeNetwork.isConnectedOrConnecting
    }
}
