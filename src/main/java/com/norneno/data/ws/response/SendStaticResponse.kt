package com.norneno.data.ws.response

import com.google.gson.annotations.SerializedName as c_2

class SendStaticResponse : BaseResponse<SendStaticResponse.Data>() {

    /**
     * Null when there is no payload or no session_id.
     */
    val sessionId: String?
        get() = data?.sessionId

    /**
     * Only the exact lowercase "success" counts.
     */
    val isSuccess: Boolean
        get() = data?.status == "success"


    class Data {
        @c_2("status")
        var status: String? = null

        @c_2("session_id")
        var sessionId: String? = null
    }
}
