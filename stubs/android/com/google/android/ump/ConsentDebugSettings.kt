// Stand-in for the consent SDK's ConsentDebugSettings (com.google.android.ump is not served here).
package com.google.android.ump

import android.content.Context

class ConsentDebugSettings private constructor() {
    class Builder(context: Context) {
        fun build() = ConsentDebugSettings()
    }
}
