// Stand-in for the consent SDK's ConsentInformation (com.google.android.ump is not served here):
// every consent update succeeds and ads may be requested.
package com.google.android.ump

import android.app.Activity

class ConsentInformation internal constructor() {
    enum class PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED, UNKNOWN }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }

    /** NOT_REQUIRED, as outside the EEA; a test may set REQUIRED before the app asks. */
    var privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener,
    ) {
        // Calls back at once, ignores params and never fails, whereas the consent SDK answers
        // later, after a network request.
        onSuccess.onConsentInfoUpdateSuccess()
    }

    fun canRequestAds() = true

    fun reset() {
        privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED
    }
}
