/*
 * Robolectric tests of the banner ad and consent handling around MainActivity. storeConsent writes
 * the IAB TCF strings into the default preferences, and consentRequired marks privacy options as
 * required for the length of a block, so each test sets up a consent situation before the activity
 * or UMPUtils reads it. The tests check that the banner loads exactly once, that refused consent
 * hides the banner and offers the form through a Snackbar until non-personalized consent is
 * stored, and which purpose and vendor strings allow which kind of ads.
 */
package com.renlanex.android.movieguide

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.navigation.NavigationView
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus
import com.google.android.ump.UserMessagingPlatform
import com.renlanex.android.movieguide.ui.MainActivity
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.utils.ActivityUtils.AdvertisingStatus
import com.renlanex.android.movieguide.utils.LogAdListener
import com.renlanex.android.movieguide.utils.UMPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** TCF strings as the consent form stores them (vendor 755: ads). */
internal fun storeConsent(context: Context, purposes: String, vendor: Boolean, purposeLI: String = "", vendorLI: Boolean = false) {
    // 754 zeros followed by one flag, so the string has 755 characters and only position 755
    // carries the vendor's bit.
    fun vendorBits(on: Boolean) = "0".repeat(754) + if (on) "1" else "0"
    // commit() writes synchronously, so the strings are in place before the next step reads them.
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putString("IABTCF_PurposeConsents", purposes).putString("IABTCF_VendorConsents", vendorBits(vendor))
        .putString("IABTCF_PurposeLegitimateInterests", purposeLI)
        .putString("IABTCF_VendorLegitimateInterests", vendorBits(vendorLI)).commit()
}

/** Runs block with privacy options REQUIRED (as in the EEA). */
internal fun <T> consentRequired(block: () -> T): T {
    val info = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication())
    // Set before block runs, so anything that checks the status during block sees REQUIRED.
    info.privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.REQUIRED
    try {
        return block()
    } finally {
        // Reset in finally so that a failing block does not leave REQUIRED set for whatever runs
        // afterwards.
        info.privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED
    }
}

@RunWith(RobolectricTestRunner::class)
class AdsConsentTest {

    /**
     * single() fails unless the container holds exactly one AdView.
     */
    private fun adView(activity: MainActivity) =
        activity.findViewById<FrameLayout>(R.id.ad_view_container).children.filterIsInstance<AdView>().single()

    @Test
    fun bannerLoadsOnceWhenAdsMayBeRequested() {
        AppHost.startServer()
        // The activity is only created here, so the counting listener can be installed before the
        // remaining lifecycle steps run.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val adView = adView(controller.get())
        val log = adView.adListener as LogAdListener
        var loaded = 0
        var failed = 0
        // Wraps the app's LogAdListener: each callback is counted and then forwarded, so the
        // logging still happens.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() { loaded++; log.onAdLoaded() }
            override fun onAdFailedToLoad(error: LoadAdError) { failed++; log.onAdFailedToLoad(error) }
        }
        controller.start().postCreate(null).resume().visible()
        assertTrue(AppHost.waitUntil { loaded > 0 })
        // later layout passes do not load it again
        repeat(3) { adView.rootView.requestLayout(); shadowOf(Looper.getMainLooper()).idle() }
        // One load, no failure, and the banner still visible after the extra layout passes.
        assertEquals(listOf(1, 0, View.VISIBLE), listOf(loaded, failed, adView.visibility))
    }

    @Test
    fun refusedConsentHidesTheBannerAndTheSnackbarOffersTheForm() = consentRequired {
        AppHost.startServer()
        // Nothing is written with storeConsent before setup, so the app finds no consent while
        // privacy options are required.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(AppHost.waitUntil { root.findViewById<TextView>(R.id.snackbar_text)?.isShown == true })
        assertEquals(activity.getString(R.string.support_with_ads),
            root.findViewById<TextView>(R.id.snackbar_text).text.toString())
        assertEquals(View.GONE, adView(activity).visibility)
        // The refusal is also persisted as DISABLED, read back through ActivityUtils.
        assertEquals(AdvertisingStatus.DISABLED, ActivityUtils.getPreferenceAdvertisingStatus(activity))
        // another screen keeps it hidden
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.discover_fragment, 0)
        assertTrue(AppHost.waitUntil { activity.findViewById<View>(R.id.discover_sort) != null })
        assertEquals(View.GONE, adView(activity).visibility)

        // the action opens the form; the user allows non-personalized ads
        storeConsent(activity, "1111111111".replaceRange(2, 4, "00"), vendor = true)
        val action = root.findViewById<TextView>(R.id.snackbar_action)
        assertEquals(activity.getString(R.string.configure), action.text.toString())
        // The consent was stored before the click, so whatever the click leads to reads the new
        // strings.
        action.performClick()
        assertTrue(AppHost.waitUntil { root.findViewById<TextView>(R.id.snackbar_text)?.isShown != true })
        assertEquals(View.VISIBLE, adView(activity).visibility)
        assertEquals(AdvertisingStatus.NON_PERSONALIZED, ActivityUtils.getPreferenceAdvertisingStatus(activity))
    }

    @Test
    fun consentStringRules() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Personalized first, non-personalized second, matching the order of each expected list.
        fun rules() = listOf(UMPUtils.canShowPersonalizedAds(context), UMPUtils.canShowNonPersonalizedAds(context))
        // nothing stored
        assertEquals(listOf(false, false), rules())
        storeConsent(context, "1111111111", vendor = true)
        assertEquals(listOf(true, true), rules())
        // 3 and 4 refused: only non-personalized
        storeConsent(context, "1100111111", vendor = true)
        assertEquals(listOf(false, true), rules())
        // 2, 7, 9, 10 by legitimate interest: needs the vendor's too
        storeConsent(context, "1011110000", vendor = true, purposeLI = "0100001011", vendorLI = true)
        assertEquals(listOf(true, true), rules())
        storeConsent(context, "1011110000", vendor = true, purposeLI = "0100001011", vendorLI = false)
        assertEquals(listOf(false, false), rules())
        // purpose 1 needs consent, not legitimate interest
        storeConsent(context, "0111111111", vendor = true, purposeLI = "1111111111", vendorLI = true)
        assertEquals(listOf(false, false), rules())
        // no vendor consent
        storeConsent(context, "1111111111", vendor = false, purposeLI = "1111111111", vendorLI = true)
        assertEquals(listOf(false, false), rules())
        // a purpose string too short to hold purpose 10
        storeConsent(context, "111111111", vendor = true)
        // Nine characters leave no position 10, so both rules fail.
        assertEquals(listOf(false, false), rules())
    }
}
