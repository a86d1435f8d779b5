// Stand-in for the consent SDK's ConsentForm (com.google.android.ump is not served here).
package com.google.android.ump

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}
