/*
 * Delivery state of a message; Gson maps the lowercase JSON strings "delivered" and "readed" to
 * these values.
 */
package com.norneno.data.dto.chat

import com.google.gson.annotations.SerializedName

enum class MessageStatus {
    @SerializedName("delivered")
    DELIVERED,
    @SerializedName("readed")
    READED
}
