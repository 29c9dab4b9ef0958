package com.norneno.data.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * JSON keys differ from some property names: "id" fills userId and "referral_code" fills
 * promoCode.
 */
data class Client(
    @c_2("id") val userId: String?,
    @c_2("phone") val phone: PhoneInfo?,
    @c_2("name") var name: String?,
    @c_2("date_of_birth") var dateOfBirth: String?,
    @c_2("referral_code") val promoCode: String?,
    @c_2("balance") val balance: Double?,
    @c_2("gender") val gender: Gender?,
    @c_2("qr_code") val qrCode: String?,
    @c_2("bar_code") val barCode: String?
)
