/*
 * Supplies a new "yyyy-MM-dd HH:mm:ss" formatter set to the stored location time zone, and can
 * serve directly as a lazy initializer.
 */
package com.norneno.data.ws.serializers

import com.norneno.data.pref.LocationPref
import com.norneno.domain.utility.NorneNoDateFormat

object DateFormatFactory : () -> NorneNoDateFormat {
    override fun invoke(): NorneNoDateFormat =
        NorneNoDateFormat("yyyy-MM-dd HH:mm:ss").apply {
            timeZone = LocationPref.timezone
        }
}
