/*
 * Holds the success and fail string lists that Gson fills from JSON; either list is null when its
 * key is absent.
 */
package com.norneno.data.dto.payment

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class UrlBack(
    @SerializedName("success")
    val success: List<String>?,
    @SerializedName("fail")
    val fail: List<String>?,
) : Serializable
