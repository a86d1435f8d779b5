// Stand-in for the ads SDK's AdRequest (the served play-services-ads lacks the calls the app makes).
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
