/*
 * Reads the TCF consent values stored in the default shared preferences to decide whether GDPR
 * applies and whether personalized or non-personalized ads may be shown. Both ad checks load the
 * same four bit strings and test the vendor id named vendorIdGoogleAds in the vendor strings. They
 * then require consent for one purpose list and consent or legitimate interest for another, and
 * they differ only in the consent-only list. Missing keys read as 0 or an empty string, so every
 * check returns false until the values are written.
 */
package com.renlanex.android.movieguide.utils

import android.content.Context
import androidx.preference.PreferenceManager

object UMPUtils {
    /**
     * True when GDPR applies and neither personalized nor non-personalized ads can be shown.
     */
    fun isNoAdsMessageConditions(context: Context): Boolean =
        isGDPR(context) && !canShowPersonalizedAds(context) && !canShowNonPersonalizedAds(context)

    /**
     * True when the stored TCF data says GDPR applies.
     */
    fun isGDPR(context: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Any stored value other than 1, including a missing key, means GDPR does not apply.
        return preferences.getInt("IABTCF_gdprApplies", 0) == 1
    }

    fun canShowNonPersonalizedAds(context: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val purposeConsent = preferences.getString("IABTCF_PurposeConsents", "") ?: ""
        val vendorConsent = preferences.getString("IABTCF_VendorConsents", "") ?: ""
        val vendorLI = preferences.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        val purposeLI = preferences.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""
        val vendorIdGoogleAds = 755

        val hasGoogleAdsVendorConsent = hasAttribute(vendorConsent, vendorIdGoogleAds)
        val hasGoogleAdsVendorLI = hasAttribute(vendorLI, vendorIdGoogleAds)

        // Purpose 1 needs purpose consent plus vendor consent, while purposes 2, 7, 9 and 10 may
        // each be met on either basis.
        val hasConsentOrLegitForGoogle =
            hasConsentFor(listOf(1), purposeConsent, hasGoogleAdsVendorConsent) &&
                    hasConsentOrLegitimateInterestFor(
                        listOf(2, 7, 9, 10),
                        purposeConsent,
                        purposeLI,
                        hasGoogleAdsVendorConsent,
                        hasGoogleAdsVendorLI,
                    )

        return hasConsentOrLegitForGoogle
    }

    fun canShowPersonalizedAds(context: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val purposeConsent = preferences.getString("IABTCF_PurposeConsents", "") ?: ""
        val vendorConsent = preferences.getString("IABTCF_VendorConsents", "") ?: ""
        val vendorLI = preferences.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        val purposeLI = preferences.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""
        val vendorIdGoogleAds = 755

        val hasGoogleAdsVendorConsent = hasAttribute(vendorConsent, vendorIdGoogleAds)
        val hasGoogleAdsVendorLI = hasAttribute(vendorLI, vendorIdGoogleAds)

        // Same as the non-personalized check, except that purposes 3 and 4 also need explicit
        // consent.
        val hasConsentOrLegitForGoogle =
            hasConsentFor(listOf(1, 3, 4), purposeConsent, hasGoogleAdsVendorConsent) &&
                    hasConsentOrLegitimateInterestFor(
                        listOf(2, 7, 9, 10),
                        purposeConsent,
                        purposeLI,
                        hasGoogleAdsVendorConsent,
                        hasGoogleAdsVendorLI,
                    )

        return hasConsentOrLegitForGoogle
    }

    // Checks the 1-based position in a TCF bit string.
    private fun hasAttribute(input: String, position: Int): Boolean {
        // A string too short for the position counts as unset. Example: "0110" at position 2 reads
        // index 1, which is '1', so the result is true; at position 5 the length check fails and
        // the result is false.
        return input.length >= position && input[position - 1] == '1'
    }

    private fun hasConsentFor(
        purposes: List<Int>,
        purposeConsent: String,
        hasVendorConsent: Boolean,
    ): Boolean {
        for (i in purposes) {
            if (!hasAttribute(purposeConsent, i)) return false
        }
        // Any unset purpose bit returns false before vendor consent is checked, and an empty
        // purpose list reduces to hasVendorConsent.
        return hasVendorConsent
    }

    private fun hasConsentOrLegitimateInterestFor(
        purposes: List<Int>,
        purposeConsent: String,
        purposeLI: String,
        hasVendorConsent: Boolean,
        hasVendorLI: Boolean,
    ): Boolean {
        for (i in purposes) {
            // Because && binds tighter than ||, a purpose passes if its legitimate-interest bit
            // and vendor legitimate interest both hold, or if its consent bit and vendor consent
            // both hold.
            if (!(hasAttribute(purposeLI, i) && hasVendorLI || hasAttribute(purposeConsent, i) && hasVendorConsent)
            ) {
                return false
            }
        }
        return true
    }
}
