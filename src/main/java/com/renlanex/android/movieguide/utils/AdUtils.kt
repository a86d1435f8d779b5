package com.renlanex.android.movieguide.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.renlanex.android.movieguide.R

/**
 * Collection of utility methods related to Ad banners.
 */
object AdUtils {
    /**
     * Utility function called to initialize The Ads SDK.
     * @param activity the activity that calls this function.
     * @param callbackFunction the function called when the SDK is successfully initialized.
     */
    fun initializeAdsSDK(
        activity: AppCompatActivity,
        callbackFunction: () -> Unit
    ) {
        initializeAdMob(activity, callbackFunction)
    }

    /**
     * Utility function called to initialize AdMob ad banners.
     * @param context the context that calls this function.
     * @param callbackFunction the function called when the SDK is successfully initialized.
     */
    private fun initializeAdMob(
        context: Context,
        callbackFunction: () -> Unit
    ) {
        // The callback runs from the SDK's initialization-complete listener, so it fires later,
        // not before this function returns.
        MobileAds.initialize(context) {
            callbackFunction()
        }
    }

    /**
     * Utility function called to setup my test devices. This way I see test Ad in real
     * devices.
     */
    private fun defineTestDevices() {
        val testDevicesList = ArrayList<String>()
        testDevicesList.add("B3EEABB8EE11C2BE770B684D95219ECB")
        for (device in Constants.TEST_DEVICE_ID) {
            testDevicesList.add(device)
        }
        // This configuration only affects ad requests built after it is set. The fixed ID comes
        // first, followed by every entry of Constants.TEST_DEVICE_ID.
        val requestConfiguration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDevicesList)
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    /**
     * Calculates the adaptive banner size for ads in the current orientation.
     * @param activity the Activity that hosts the AdView.
     * @param adContainer the container where the AdView is hosted.
     */
    fun calculateAdSize(
        activity: Activity,
        adContainer: FrameLayout
    ): AdSize {
        var adWidthPixels = adContainer.width.toFloat()
        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0f) {
            adWidthPixels = ActivityUtils.getScreenSize(activity, ActivityUtils.ScreenSide.WIDTH)
        }
        val density = activity.resources.displayMetrics.density
        // The adaptive size API takes a width in dp and truncates it. For example, 1080 px at
        // density 2.75 gives 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    fun loadAdBanner(adView: AdView) {
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    fun checkSpaceToNavigationButtons(activity: AppCompatActivity, view: View) {
        val hasSoftwareNavigationButtonsAtBottom = hasSoftwareNavigationButtonsAtBottom(activity)
        // The spacer is only ever hidden here, never shown again. The view must contain
        // R.id.space_to_software_navigation_buttons, or accessing visibility fails.
        if (!hasSoftwareNavigationButtonsAtBottom) {
            val spaceView = view.findViewById<FrameLayout>(R.id.space_to_software_navigation_buttons)
            spaceView.visibility = View.GONE
        }
    }

    /**
     * Checks if the device shows software navigation buttons at the bottom.
     *
     * @return true if the real display height is bigger than the usable height, or if
     * no display is available; false otherwise
     */
    private fun hasSoftwareNavigationButtonsAtBottom(activity: AppCompatActivity): Boolean {
        val display: Display? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.display
            } else {
                @Suppress("DEPRECATION")
                activity.windowManager.defaultDisplay
            }
        // With no display to measure, assume buttons exist so the spacer stays visible.
        if (display == null) return true

        // The system resources' height leaves out the area taken by system bars. Any positive gap
        // against the real height is read as bottom navigation buttons, for example 2400 real
        // minus 2274 usable is 126, so true.
        val usableHeight = Resources.getSystem().displayMetrics.heightPixels
        val realHeight: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 the window bounds replace the deprecated getRealMetrics.
            realHeight = activity.windowManager.currentWindowMetrics.bounds.height()
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            display.getRealMetrics(metrics)
            realHeight = metrics.heightPixels
        }
        return realHeight - usableHeight > 0
    }
}
