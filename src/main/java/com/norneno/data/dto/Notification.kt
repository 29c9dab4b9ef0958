package com.norneno.data.dto

import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable
import java.util.Date

/**
 * Serializable so it can be passed whole; date is parsed from "date_creation".
 */
data class Notification(
    @JsonKey("id")
    val id: String,
    @JsonKey("date_creation")
    val date: Date,
    @JsonKey("title")
    val title: String?,
    @JsonKey("message")
    val message: String
) : Serializable
