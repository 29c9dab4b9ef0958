/*
 * One bonus operation parsed by Gson, with its amounts, type, description and creation,
 * availability and expiration dates.
 */
package com.norneno.data.dto.bonuses

import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * Gson ignores Kotlin nullability, so a missing id arrives as null and missing sums as 0.0; an
 * unlisted type string gives a null type.
 */
data class BonusReport(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("date_creation") val date: Date?,
    @field:SerializedName("date_available") val dateAvailable: Date?,
    @field:SerializedName("date_expiration") var dateExpire: Date?,
    @field:SerializedName("type") val type: BonusType?,
    @field:SerializedName("sum") val sum: Double,
    @field:SerializedName("spent_sum") val sumExpended: Double,
    @field:SerializedName("description") val description: String?
)
