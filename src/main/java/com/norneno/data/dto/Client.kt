/*
 * Holds a client profile read from JSON. Every field may be null, and only name and dateOfBirth
 * can be changed. The id and referral_code keys map to userId and promoCode.
 */
package com.norneno.data.dto

import com.google.gson.annotations.SerializedName

data class Client(
    @SerializedName("id") val userId: String?,
    @SerializedName("phone") val phone: PhoneInfo?,
    @SerializedName("name") var name: String?,
    @SerializedName("date_of_birth") var dateOfBirth: String?,
    @SerializedName("referral_code") val promoCode: String?,
    @SerializedName("balance") val balance: Double?,
    @SerializedName("gender") val gender: Gender?,
    @SerializedName("qr_code") val qrCode: String?,
    @SerializedName("bar_code") val barCode: String?
)
