package com.norneno.data.ws.response

import com.google.gson.annotations.SerializedName

/**
 * A new access key for this device.
 */
class AuthorizeResponse : BaseResponse<AuthorizeResponse.Data>() {

    /**
     * Null when data or its access_key is missing.
     */
    val accessKey: String?
        get() = data?.accessKey

    class Data {
        @SerializedName("access_key")
        var accessKey: String? = null
    }
}
