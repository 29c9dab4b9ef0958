package com.norneno.data.ws.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * A new access key for this device.
 */
class AuthorizeResponse : BaseResponse<AuthorizeResponse.Data>() {

    val accessKey: String?
        get() = data?.accessKey

    class Data {
        @c_2("access_key")
        var accessKey: String? = null
    }
}
