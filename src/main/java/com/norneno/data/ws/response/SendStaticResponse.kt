/*
 * Reply giving a session id and a success flag; isSuccess is true only for status exactly
 * "success", false without data.
 */
package com.norneno.data.ws.response

import com.google.gson.annotations.SerializedName

class SendStaticResponse : BaseResponse<SendStaticResponse.Data>() {

    val sessionId: String?
        get() = data?.sessionId

    val isSuccess: Boolean
        get() = data?.status == "success"


    class Data {
        @SerializedName("status")
        var status: String? = null

        @SerializedName("session_id")
        var sessionId: String? = null
    }
}
