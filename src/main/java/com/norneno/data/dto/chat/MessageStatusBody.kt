package com.norneno.data.dto.chat

import k9.c_2

/**
 * Wraps a list of message ids; empty or duplicate ids pass through unchanged.
 */
data class MessageStatusBody(
    @c_2("messages_ids")
    val messagesIds: List<Int>
)
