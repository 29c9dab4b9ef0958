/*
 * Gson maps chat JSON into this class; the two Boolean flags are nullable, so keys missing from
 * the JSON leave them null.
 */
package com.norneno.data.dto.chat

import com.google.gson.annotations.SerializedName

data class Chat(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("update_message_statuses")
    val updateMessageStatuses: Boolean?,
    @SerializedName("upload_files")
    val uploadFiles: Boolean?
)
