package com.renlanex.android.movieguide.utils

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

/**
 * Logs ad load failures, clicks and closes to analytics as select-content events, each with the
 * page name and the content type "Ad".
 */
class LogAdListener(
    private val analytics: FirebaseAnalytics,
    private val page: String,
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Code to be executed when an ad request fails.
        super.onAdFailedToLoad(error)
        // Locale.ENGLISH keeps the formatting the same on every device, and the error message is
        // appended after the fixed prefix.
        ActivityUtils.firebaseAnalyticsLogEventSelectContent(
            analytics,
            String.format(
                Locale.ENGLISH,
                "Ad failed to load! %s",
                error.message
            ),
            page,
            "Ad"
        )
    }

    override fun onAdClicked() {
        // Code to be executed when the user clicks on an ad.
        super.onAdClicked()
        ActivityUtils.firebaseAnalyticsLogEventSelectContent(
            analytics,
            "Ad clicked!",
            page,
            "Ad"
        )
    }

    override fun onAdClosed() {
        // Code to be executed when the user has dismissed any
        // overlays created by tapping on the ad.
        super.onAdClosed()
        ActivityUtils.firebaseAnalyticsLogEventSelectContent(
            analytics,
            "Ad closed!",
            page,
            "Ad"
        )
    }
}
