package com.norneno.data.dto.payment

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both lists are nullable, so the JSON may omit "success" or "fail" entirely.
 */
data class UrlBack(
    @JsonKey("success")
    val success: List<String>?,
    @JsonKey("fail")
    val fail: List<String>?,
) : Serializable
