// Stand-in for the ads SDK's AdSize (the served play-services-ads lacks the adaptive banner call).
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {
    companion object {
        // An anchored adaptive banner: the given width in dp, a height of about 15% of it, 50..90 dp.
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, (width * 15 / 100).coerceIn(50, 90))
    }
}
