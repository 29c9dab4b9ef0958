package com.norneno.domain.managers

import android.os.Build

/**
 * True only on SDK 26 and 27; every other version gives false.
 */
object BuggyAndroidManager {

    /**
     * Android 8.0 and 8.1, where the font provider crash (see CustomUncaughtExceptionHandler) can
     * leave broken data behind, so the cache is cleared on every update of the app.
     */
    fun isBuggyAndroid(): Boolean =
        Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
}
