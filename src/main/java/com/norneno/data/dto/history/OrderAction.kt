package com.norneno.data.dto.history

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable
import java.util.Date

/**
 * История изменения статусов заказа
 */
data class OrderAction(
        @c_2("date") val date: Date,
        @c_2("status") val status: String
): Serializable
