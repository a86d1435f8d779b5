// Stand-in for the ads SDK's RequestConfiguration (the served play-services-ads lacks the calls the app makes).
package com.google.android.gms.ads

class RequestConfiguration private constructor(private val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(ids: List<String>) = apply { testDeviceIds = ArrayList(ids) }

        fun build() = RequestConfiguration(testDeviceIds)
    }
}
