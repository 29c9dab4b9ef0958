/*
 * Which side sent a message; Gson maps the lowercase JSON strings "client" and "operator" to these
 * values.
 */
package com.norneno.data.dto.chat

import com.google.gson.annotations.SerializedName

enum class ChatUser {
    @SerializedName("client")
    CLIENT,
    @SerializedName("operator")
    OPERATOR
}
