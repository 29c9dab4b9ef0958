// Stand-in for the crash-reporting service (no reporting service can be reached here): it only logs.
package com.crashlytics

import android.util.Log

object CrashlyticsManager {
    private const val TAG = "Crashlytics"

    @JvmStatic
    fun logThrowable(throwable: Throwable) {
        Log.e(TAG, throwable.message ?: throwable.javaClass.name, throwable)
    }

    @JvmStatic
    fun logMessage(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun setAppName(appName: String, zone: String) {
        Log.i(TAG, "app $appName, zone $zone")
    }

    @JvmStatic
    fun setUserId(userId: String) {
        Log.i(TAG, "user $userId")
    }
}
