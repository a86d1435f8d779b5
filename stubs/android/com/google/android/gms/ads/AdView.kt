// Stand-in for the ads SDK's AdView (the served play-services-ads lacks the calls the app makes):
// a view that shows nothing, keeps the visibility it is given and tells its listener of each load.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

class AdView(context: Context) : View(context) {
    var adListener: AdListener? = null
    var adUnitId: String? = null
    private var adSize: AdSize? = null
    private var destroyed = false

    fun setAdSize(size: AdSize) {
        adSize = size
        requestLayout()
    }

    // Takes the banner's place (its size in dp), as a banner would; nothing before a size is set.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize(((adSize?.width ?: 0) * density).toInt(), widthMeasureSpec),
            resolveSize(((adSize?.height ?: 0) * density).toInt(), heightMeasureSpec)
        )
    }

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            if (destroyed) return@post
            // Here a missing unit id or size is reported to the listener with code 1, while the
            // ads SDK's AdView throws IllegalStateException.
            if (adUnitId.isNullOrEmpty() || adSize == null) {
                adListener?.onAdFailedToLoad(LoadAdError(1, "Ad unit id and ad size must be set before loadAd"))
            } else {
                adListener?.onAdLoaded()
            }
        }
    }

    // No ads are fetched, so there is no refresh to pause or resume.
    fun pause() {}

    fun resume() {}

    fun destroy() {
        destroyed = true
    }
}
