// Stand-in for the consent SDK's ConsentRequestParameters (com.google.android.ump is not served here).
package com.google.android.ump

class ConsentRequestParameters private constructor(private val consentDebugSettings: ConsentDebugSettings?) {
    class Builder {
        private var debugSettings: ConsentDebugSettings? = null

        fun setConsentDebugSettings(settings: ConsentDebugSettings) = apply { debugSettings = settings }

        fun build() = ConsentRequestParameters(debugSettings)
    }
}
