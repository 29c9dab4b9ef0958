package com.norneno.data.dto.chat

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both capability flags are nullable, so readers must treat null separately from false.
 */
data class Chat(
    @c_2("id")
    val id: Int,
    @c_2("name")
    val name: String,
    @c_2("update_message_statuses")
    val updateMessageStatuses: Boolean?,
    @c_2("upload_files")
    val uploadFiles: Boolean?
)
