// Stand-in for the consent SDK's FormError (com.google.android.ump is not served here).
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
