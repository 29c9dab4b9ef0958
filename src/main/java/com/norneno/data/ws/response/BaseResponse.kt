package com.norneno.data.ws.response

import com.norneno.data.dto.FieldError
import com.norneno.data.dto.ServerErrorDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * Envelope shared by every response type: T is the payload under "data", and "error" and "system"
 * sit beside it.
 */
open class BaseResponse<T> {

    /**
     * "timestamp": string
     */
    @c_2("timestamp")
    var timestamp: String? = null
        get() = field

    /**
     * "data": object
     */
    @c_2("data")
    var data: T? = null

    /**
     * "error": object
     */
    @c_2("error")
    var error: ServerErrorDto? = null
        get() = field

    /**
     * Server system events
     */
    @c_2("system")
    var system: String? = null
        get() = field

    @c_2("fields")
    var fieldError: FieldError? = null
        get() = field

    /**
     * Returns 0 when no timestamp was sent. A non-numeric string throws NumberFormatException from
     * toLong.
     */
    fun getTimestampLong(): Long {
        return if (timestamp != null) {
            timestamp!!.toLong()
        } else {
            0
        }
    }

    fun isError(): Boolean {
        return error != null
    }

    /**
     * The "cache" match ignores case, so "CACHE" also counts. A null system is never cache.
     */
    fun isCache(): Boolean {
        return (system != null && system.equals("cache", ignoreCase = true))
    }
}
