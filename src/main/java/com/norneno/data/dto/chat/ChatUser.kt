package com.norneno.data.dto.chat

import com.google.gson.annotations.SerializedName as c_2

/**
 * Identifies which side sent a message; there are exactly two.
 */
enum class ChatUser {
    @c_2("client")
    CLIENT,
    @c_2("operator")
    OPERATOR
}
