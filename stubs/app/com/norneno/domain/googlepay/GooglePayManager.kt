// Stand-in for Google Pay (no payment service can be reached here): it is never available, so the
// app offers only its other payment types.
package com.norneno.domain.googlepay

import android.content.Context

object GooglePayManager {

    var isGooglePayEnabled: Boolean = false
        private set

    fun checkIsGooglePayEnabled(context: Context) {
        isGooglePayEnabled = false
    }
}
