/*
 * Notification built from JSON: an id, a creation date read from date_creation, an optional title
 * and a message. It is Serializable so it can be passed whole.
 */
package com.norneno.data.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class Notification(
    @SerializedName("id")
    val id: String,
    @SerializedName("date_creation")
    val date: Date,
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String
) : Serializable
