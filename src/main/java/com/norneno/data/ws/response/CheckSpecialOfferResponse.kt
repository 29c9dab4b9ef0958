package com.norneno.data.ws.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Whether the user may have an offer; when not, the reason's code and text.
 */
class CheckSpecialOfferResponse : BaseResponse<CheckSpecialOfferResponse.Data>() {

    val isAvailable: Boolean
        get() = data?.available == true

    class Data {
        @c_2("available")
        var available: Boolean = false

        @c_2("code")
        var code: Int? = null

        @c_2("message")
        var message: String? = null
    }
}
