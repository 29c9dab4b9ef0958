package com.norneno.data.dto.bonuses

import java.util.Date
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only id, sum and spent_sum are non-null, so a report without them cannot map.
 */
data class BonusReport(
    @field:JsonKey("id") val id: String,
    @field:JsonKey("date_creation") val date: Date?,
    @field:JsonKey("date_available") val dateAvailable: Date?,
    @field:JsonKey("date_expiration") var dateExpire: Date?,
    @field:JsonKey("type") val type: BonusType?,
    @field:JsonKey("sum") val sum: Double,
    @field:JsonKey("spent_sum") val sumExpended: Double,
    @field:JsonKey("description") val description: String?
)
