/*
 * Rounding settings read by Gson: a precision and a mode that enumMode converts to
 * java.math.RoundingMode.
 */
package com.norneno.data.dto.locations

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import java.math.RoundingMode

data class CityRound(@SerializedName("precision") val precision: Int,
                     @SerializedName("mode") private val mode: ModeTypes) : Serializable {

    /**
     * Five named modes map one to one; any other ModeTypes value falls back to HALF_EVEN.
     */
    val enumMode: RoundingMode
        get() = when (mode) {
            ModeTypes.HALF_UP -> RoundingMode.HALF_UP
            ModeTypes.HALF_DOWN -> RoundingMode.HALF_DOWN
            ModeTypes.HALF_EVEN -> RoundingMode.HALF_EVEN
            ModeTypes.CEILING -> RoundingMode.CEILING
            ModeTypes.FLOOR -> RoundingMode.FLOOR
            else -> RoundingMode.HALF_EVEN
        }
}
