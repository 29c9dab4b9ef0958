/*
 * Models one chat message read by Gson. Its status and isShownName fields can be changed, so
 * callers update a message in place. clone gives them a separate copy to change.
 */
package com.norneno.data.dto.chat

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Message(
    @SerializedName("id")
    val id: Int,
    @SerializedName("date")
    val date: Date,
    @SerializedName("from")
    val from: ChatUser,
    @SerializedName("text")
    val text: String,
    @SerializedName("status")
    var status: MessageStatus?,
    var isShownName: Boolean = true
) {
    /**
     * Builds a new Message from every field, so changing status on the copy leaves this one alone;
     * both still share the same Date object.
     */
    fun clone() = Message(
        id = id,
        date = date,
        from = from,
        text = text,
        status = status,
        isShownName = isShownName
    )

    fun setReadedStatus() {
        status = MessageStatus.READED
    }
}
