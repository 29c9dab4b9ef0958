/*
 * Unregister reply; isSuccess is true only when data.status is exactly "success", false without
 * data.
 */
package com.norneno.data.ws.response

import com.google.gson.annotations.SerializedName

class UnregisterAppResponse : BaseResponse<UnregisterAppResponse.Data>() {

    val isSuccess: Boolean
        get() = "success" == data?.status


    class Data {
        @SerializedName("status")
        var status: String? = null
    }

}
