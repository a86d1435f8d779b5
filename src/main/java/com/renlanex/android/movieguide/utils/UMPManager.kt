package com.renlanex.android.movieguide.utils

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Holds one consent state for the process. The constructor is private, so obtain the instance
 * through getInstance.
 */
class UMPManager private constructor(context: Context) {
    /**
     * The Google Mobile Ads SDK provides the User Messaging Platform (Google's IAB Certified consent
     * management platform) as one solution to capture consent for users in GDPR impacted countries.
     */
    private val consentInfo: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /**
     * This reads the SDK's stored state on every access, so the value can change once
     * gatherConsent completes.
     */
    val canRequestAds: Boolean
        get() = consentInfo.canRequestAds()

    /**
     * Helper variable to determine if the privacy options form is required.
     */
    val isPrivacyOptionsRequired: Boolean
        get() =
            consentInfo.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * Helper method to call the UMP SDK methods to request consent information and load/show a
     * consent form if necessary.
     */
    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
    ) {
        // No test device ids or debug geography are set, so requests behave as on a real device.
        val debugSettings =
            ConsentDebugSettings.Builder(activity)
                .build()

        val params =
            ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()
        // The listener is called once. After a needed form, it gets the form's error, which is
        // null on success. If the update fails, it gets the request error.
        consentInfo.requestConsentInfoUpdate(
            activity,
            params,
            {
                // When no form is required, nothing is shown and the listener is called right
                // away.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError ->
                    // Consent has been gathered.
                    onConsentGatheringCompleteListener.consentGatheringComplete(loadAndShowError)
                }
            },
            { requestConsentError ->
                onConsentGatheringCompleteListener.consentGatheringComplete(
                    requestConsentError
                )
            },
        )
    }

    /**
     * Helper method to call the UMP SDK method to show the privacy options form.
     */
    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener,
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    /**
     * Interface for a callback to be invoked after gatherConsent.
     */
    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    companion object {
        /**
         * Singleton pattern to get an instance of UMPManager.
         */
        @Volatile
        private var instance: UMPManager? = null

        /**
         * The unlocked volatile read skips locking once the instance exists. The second check
         * inside the lock stops two threads from each creating an instance. Only the first
         * caller's context is used; later ones are ignored.
         */
        fun getInstance(context: Context): UMPManager =
            instance ?: synchronized(this) {
                instance ?: UMPManager(context).also { instance = it }
            }
    }
}
