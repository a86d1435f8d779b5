package com.renlanex.android.movieguide.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.google.android.gms.ads.AdView
import com.google.android.material.snackbar.Snackbar
import com.google.android.ump.FormError
import com.google.firebase.analytics.FirebaseAnalytics
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.databinding.ActivityMainBinding
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.utils.AdUtils
import com.renlanex.android.movieguide.utils.LogAdListener
import com.renlanex.android.movieguide.utils.UMPManager
import com.renlanex.android.movieguide.utils.UMPUtils

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Hosts the navigation graph, drawer and toolbar, and a banner ad that is only loaded once the
 * consent check allows ad requests.
 */
class MainActivity : AppCompatActivity() {

    private var snackbar : Snackbar? = null

    private lateinit var appBarConfiguration: AppBarConfiguration

    private lateinit var navController: NavController

    private lateinit var analytics: FirebaseAnalytics

    private lateinit var ump: UMPManager

    // Indicates if the MobileAds SDK is initialized (we only want it to initialize once)
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    /**
     * Set once the banner has had its first load, so the layout listener in processLoadAdBanner
     * loads it at most once.
     */
    private val initialLayoutComplete = AtomicBoolean(false)

    /**
     * Set by the consent callback and cleared by processLoadAdBanner, which picks between loading
     * at once and waiting for layout.
     */
    private val umpGotConsent = AtomicBoolean(false)

    private var adView: AdView? = null

    private lateinit var adContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set up dark theme as default
        ActivityUtils.initializeDarkTheme(applicationContext)
        super.onCreate(savedInstanceState)
        val binding: ActivityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)


        // Must run before processUMP, whose callbacks use adView and the lateinit adContainer and
        // analytics set here.
        createAdMobBanner(binding.root)

        navController = Navigation.findNavController(this, R.id.nav_fragment)
        val navigationGraph = navController.graph
        // To enable support for the drawer in fragments, you must also set up the appBarConfiguration
        // with the drawer layout.
        appBarConfiguration = AppBarConfiguration.Builder(navigationGraph)
            .setOpenableLayout(binding.drawerLayout).build()

        // set support action bar
        setSupportActionBar(binding.toolbar)

        // again, set up the action bar so the drawer can interact with the action bar
        NavigationUI.setupActionBarWithNavController(
            this,  // owner
            navController,  // nav controller
            appBarConfiguration // configuration
        )

        // now, assign every element to the navigation ui. The Navigation UI handles everything
        binding.toolbar.run {
            NavigationUI.setupWithNavController(
                this, navController, appBarConfiguration
            )
        }

        // Connect the navigation view of the drawer to the nav controller
        binding.navigationView.run {
            NavigationUI.setupWithNavController(
                this, navController
            )
        }

        defineNavigationDestinationChanges()
        // Runs last so the banner, the navigation and the action bar all exist before any consent
        // callback uses them.
        processUMP()
    }

    private fun createAdMobBanner(view: View) {
        analytics = FirebaseAnalytics.getInstance(this)
        adView = AdView(this@MainActivity)
        adView!!.adListener = LogAdListener(analytics, "main_activity")
        adView?.adUnitId = getString(R.string.banner_ad_unit_id_1)
        adContainer = view.findViewById(R.id.ad_view_container)
        adContainer.addView(adView!!)
        AdUtils.checkSpaceToNavigationButtons(this, view)
    }

    private fun initializeMobileAdsSdk() {
        // processUMP can call this twice, once at once and once from the consent callback, so
        // getAndSet lets only the first call start the SDK.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        AdUtils.initializeAdsSDK(this, { processLoadAdBanner() })
    }

    /**
     * Load the banner ad.
     *
     */
    internal fun processLoadAdBanner() {
        // getAndSet clears the flag, so only the call that follows fresh consent loads at once; a
        // later call waits for layout instead.
        if (umpGotConsent.getAndSet(false)) {
            initialLoadAdBanner()
            // Marks the load as done so the layout listener cannot load a second time.
            initialLayoutComplete.set(true)
        } else {
            // Wait until the adContainer has been measured and has an assigned width, then call
            // load ad.
            adContainer.viewTreeObserver.addOnGlobalLayoutListener {
                // The listener is never removed and fires on every layout pass, so this guard
                // keeps it to one load.
                if (!initialLayoutComplete.getAndSet(true)) {
                    initialLoadAdBanner()
                }
            }
        }
    }

    /**
     * Needs adContainer measured, since the adaptive size is based on its width.
     */
    private fun initialLoadAdBanner() {
        // Dynamically calculate the optimal ad banner size (number of pixels on the screen,
        // not to get confused with density independent points). This size will be used when we
        // load the ad to allow it to adapt and fill the available horizontal space.
        adView?.setAdSize(AdUtils.calculateAdSize(this, adContainer))

        // Start loading the ad.
        AdUtils.loadAdBanner(adView!!)
    }

    /**
     * The snackbar is built first so handleUMPConsentChoices can show it from inside the consent
     * callback.
     */
    private fun processUMP(){
        // Create a message
        createNoAdsMessage()
        // Get the help about user messaging platform (UMP)
        ump = UMPManager.getInstance(applicationContext)

        // Gather the consent before MobileAds SDK
        ump.gatherConsent(this) { formError: FormError? ->
            // Log the error
            if (formError != null) {
                Log.d(
                    "UserMessagingPlatform",
                    "${formError.errorCode}: ${formError.message}"
                )
            }
            // If UMP is a requirement to set ads, the MobileAd SDK can only start if UMP passed
            if (ump.canRequestAds) {
                // Tell the associate function that UMP got consent (or it is not required)
                umpGotConsent.set(true)
                // umpGotConsent is set just above, so the SDK callback loads the banner at once
                // instead of waiting for layout.
                initializeMobileAdsSdk()
                // Show or hide the ads
                handleUMPConsentChoices()
            }

            // Save whether the privacy options are required (EEA)
            val isPrivacyOptionsRequired = ump.isPrivacyOptionsRequired

            ActivityUtils.savePreferenceIsGeographyEEA(
                applicationContext,
                isPrivacyOptionsRequired
            )
        }

        // If UMP does not need to get consent or user already gave consent, initialize the ads
        if (ump.canRequestAds ) {
            // Covers consent already stored from an earlier session, before the consent callback
            // has run.
            initializeMobileAdsSdk()

        }

    }

    /**
     * Handling the UMP consent choices, show or hide the ads accordingly
     */
    private fun handleUMPConsentChoices() {
        // The three values are read before the early return, but only used when privacy options
        // are required.
        val isPrivacyOptionsRequired : Boolean = ump.isPrivacyOptionsRequired
        val canShowNonPersonalizedAds = UMPUtils.canShowNonPersonalizedAds(applicationContext)
        val canShowPersonalizedAds = UMPUtils.canShowPersonalizedAds(applicationContext)
        // If the consent is not needed (for non-EEA users), show ads
        if (!isPrivacyOptionsRequired) {
            // Outside the consent region the banner is left as it is and no advertising status is
            // saved.
            return
        }
        // If the consent is needed and the user didn't give consent, hide the ads
        if (!canShowPersonalizedAds && !canShowNonPersonalizedAds) {
            // Without either kind of consent the banner is hidden and an indefinite snackbar
            // offers the consent form.
            showHideAdBanner(false)
            // Show a notice that says no ads
            showHideNoAdsMessage(true)
            // Save the state of advertising
            ActivityUtils.savePreferenceAdvertisingStatus(applicationContext, ActivityUtils.AdvertisingStatus.DISABLED)
        } else {
            showHideNoAdsMessage(false)
            // The user gave consent, show ads
            showHideAdBanner(true)
            // Save the state of advertising
            ActivityUtils.savePreferenceAdvertisingStatus(applicationContext,
                if (canShowPersonalizedAds)
                    ActivityUtils.AdvertisingStatus.PERSONALIZED
                else
                    ActivityUtils.AdvertisingStatus.NON_PERSONALIZED
            )
        }
    }

    /**
     * If the content view is not found, snackbar stays null and showHideNoAdsMessage does nothing.
     */
    private fun createNoAdsMessage(){
        val contentView: View? = this.findViewById(android.R.id.content)
        if (contentView != null) {
            // Create a snack bar that asks the user to support the app with ads
            snackbar = Snackbar.make(
                contentView,
                this.getString(R.string.support_with_ads),
                Snackbar.LENGTH_INDEFINITE
            )
            // Set a action button
            snackbar!!.setAction(this.getString(R.string.configure)) {
                showUMPDialog()
            }
            snackbar!!.setActionTextColor(
                ContextCompat.getColor(
                    contentView.context,
                    R.color.colorTextRed
                )
            )
        }
    }

    private fun showHideNoAdsMessage(isVisible: Boolean) {
        if (snackbar != null) {
            if (isVisible) snackbar?.show() else snackbar?.dismiss()
        }
    }
    /**
     * Reopens the privacy options form. The callback defaults to a no-op and receives PERSONALIZED
     * over NON_PERSONALIZED over DISABLED, e.g. both allowed gives PERSONALIZED.
     */
    fun showUMPDialog(callbackFunction: (ActivityUtils.AdvertisingStatus) -> Unit = {} ) {
        ump.showPrivacyOptionsForm(this) { formError ->
            if (formError != null) {
                Log.d(
                    "UserMessagingPlatform",
                    "${formError.errorCode}: ${formError.message}"
                )
            }
            // Check if it is still possible to request personalize and non-personalize ads
            if (ump.canRequestAds) {
                // Reloads the banner so it follows the consent choice just made; if consent could
                // not be had at start, the SDK starts now and sizes and loads the banner itself.
                if (isMobileAdsInitializeCalled.get()) AdUtils.loadAdBanner(adView!!)
                else { umpGotConsent.set(true); initializeMobileAdsSdk() }
            }
            /*
            Update the ads UI
             */
            handleUMPConsentChoices()
            /*
            Return the state of ads used to save it on SharedPreferences and show it
             */
            val canShowNonPersonalizedAds = UMPUtils.canShowNonPersonalizedAds(applicationContext)
            val canShowPersonalizedAds = UMPUtils.canShowPersonalizedAds(applicationContext)
            callbackFunction(if (canShowPersonalizedAds)
                ActivityUtils.AdvertisingStatus.PERSONALIZED
             else if (canShowNonPersonalizedAds)
                 ActivityUtils.AdvertisingStatus.NON_PERSONALIZED
             else
                 ActivityUtils.AdvertisingStatus.DISABLED)
        }
    }

    /**
     * Every destination other than the trailers screen shows the banner again, unless both ad
     * consents were refused where they are required.
     */
    private fun defineNavigationDestinationChanges(){
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // If the Trailers Fragment, disable the ad
            if (destination.id == R.id.trailers_fragment) {
                showHideAdBanner(false)
            } else {
                showHideAdBanner(!::ump.isInitialized || !ump.isPrivacyOptionsRequired ||
                    UMPUtils.canShowPersonalizedAds(applicationContext) || UMPUtils.canShowNonPersonalizedAds(applicationContext))
            }
        }
    }
    /**
     * Only acts on a change between VISIBLE and GONE, so repeated calls never pause or resume
     * twice; INVISIBLE is left alone.
     */
    fun showHideAdBanner(isVisible: Boolean){
        // If no Ad view exist, return
        val theAdView : AdView = adView?: return
        if (isVisible) {
            if (theAdView.visibility == View.GONE){
                theAdView.visibility = View.VISIBLE
                theAdView.resume()
            }
        } else {
            if (theAdView.visibility == View.VISIBLE){
                theAdView.pause()
                theAdView.visibility = View.GONE
            }
        }
    }
    public override fun onPause() {
        // The ad is paused before the activity pauses, and in onResume it resumes only after the
        // activity has resumed.
        adView?.pause()
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    public override fun onDestroy() {
        // Releases the ad view before the activity is torn down.
        adView?.destroy()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Allows NavigationUI to support proper up navigation or the drawer layout
        // drawer menu, depending on the situation
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    fun setActionBarTitle(title: String) {
        supportActionBar?.title = title // -> Set the new title
    }
}
