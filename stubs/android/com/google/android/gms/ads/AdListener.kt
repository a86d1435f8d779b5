// Stand-in for the ads SDK's AdListener (the served play-services-ads lacks LoadAdError).
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(error: LoadAdError) {}

    open fun onAdClicked() {}

    open fun onAdClosed() {}
}
