package com.norneno.domain.utility

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import com.norneno.domain.App
import java.util.UUID

object DomainUtils {

    /**
     * The installed version code; 0 when the package can't be read.
     */
    fun getCurrentAppVersionCode(context: Context): Int = try {
        // toInt keeps the low 32 bits, which hold the whole code unless a major version code is
        // set.
        PackageInfoCompat.getLongVersionCode(
            context.packageManager.getPackageInfo(context.packageName, 0)
        ).toInt()
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    /**
     * A UUID made from the device's ANDROID_ID, so it stays the same across launches. A device
     * without one gets a UUID made from its build fingerprint and the package name.
     */
    @SuppressLint("HardwareIds")
    fun getUUIDDevice(): String {
        val context = App.instance
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // Devices of the same build running this package share the fallback UUID.
        val source = if (androidId.isNullOrEmpty()) Build.FINGERPRINT + context.packageName else androidId
        // nameUUIDFromBytes is deterministic, so the same source always gives the same UUID.
        return UUID.nameUUIDFromBytes(source.toByteArray()).toString()
    }
}
