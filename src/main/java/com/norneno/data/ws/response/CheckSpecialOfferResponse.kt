package com.norneno.data.ws.response

import com.google.gson.annotations.SerializedName

/**
 * Whether the user may have an offer; when not, the reason's code and text.
 */
class CheckSpecialOfferResponse : BaseResponse<CheckSpecialOfferResponse.Data>() {

    /**
     * Also false when data is missing, so an answer without data reads as not available.
     */
    val isAvailable: Boolean
        get() = data?.available == true

    class Data {
        @SerializedName("available")
        var available: Boolean = false

        @SerializedName("code")
        var code: Int? = null

        @SerializedName("message")
        var message: String? = null
    }
}
