package com.norneno.data.dto.message

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Four nullable texts keyed by prepayment and work state; any may be absent from the payload.
 */
data class CustomText(
    @JsonKey("prepayment_and_not_work")
    val prepaymentAndNotWork: String?,
    @JsonKey("prepayment_and_work")
    val prepaymentAndWork: String?,
    @JsonKey("work")
    val work: String?,
    @JsonKey("not_work")
    val notWork: String?,
) : Serializable
