/*
 * Untyped reply treated as successful whenever error is null; success() builds an empty instance
 * that counts as successful.
 */
package com.norneno.data.ws.response

class SuccessResponse : BaseResponse<Any>() {
    val isSuccess: Boolean
        get() = error == null

    companion object {
        fun success(): SuccessResponse {
            return SuccessResponse()
        }
    }
}
