// Stand-in for the ads SDK's LoadAdError (missing from the served play-services-ads).
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String)
