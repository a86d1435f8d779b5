// Stand-in for the ads SDK's MobileAds (the served play-services-ads lacks the calls the app makes):
// initialize reports completion on the main thread.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    private var requestConfiguration: RequestConfiguration? = null

    fun interface OnInitializationCompleteListener {
        fun onInitializationComplete()
    }

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete() }
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        // Stored but never read, unlike the ads SDK, which applies it to later ad requests.
        requestConfiguration = configuration
    }
}
