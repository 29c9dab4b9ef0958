/*
 * Gson-mapped order reference with an id, number text and an optional date.
 */
package com.norneno.data.dto.feedback

import com.google.gson.annotations.SerializedName
import java.util.Date

data class OrderFeedback(
    @field:SerializedName("id")
    val id: String,

    @field:SerializedName("number")
    val number: String,

    @field:SerializedName("date")
    val date: Date?,
)
