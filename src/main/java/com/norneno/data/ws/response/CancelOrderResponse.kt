/*
 * Cancel-order reply; isSuccess is true only when data.status equals "success" exactly, false
 * without data.
 */
package com.norneno.data.ws.response

import com.google.gson.annotations.SerializedName

class CancelOrderResponse : BaseResponse<CancelOrderResponse.Data>() {

    val isSuccess: Boolean
        get() = "success" == data?.status

    class Data {
        @SerializedName("status")
        var status: String? = null
    }

}
