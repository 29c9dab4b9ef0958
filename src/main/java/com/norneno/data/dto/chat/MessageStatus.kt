package com.norneno.data.dto.chat

import com.google.gson.annotations.SerializedName as c_2

/**
 * Exactly two states; a Message may also carry a null status.
 */
enum class MessageStatus {
    @c_2("delivered")
    DELIVERED,
    @c_2("readed")
    READED
}
