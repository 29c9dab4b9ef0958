package utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether the device can place phone calls.
 */
fun Context.hasTelephony(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
