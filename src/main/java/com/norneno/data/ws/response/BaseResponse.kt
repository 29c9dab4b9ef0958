/*
 * Generic Gson envelope for server replies; each subclass fixes the data type, while isError and
 * isCache read the shared error and system fields.
 */
package com.norneno.data.ws.response

import com.norneno.data.dto.FieldError
import com.norneno.data.dto.ServerErrorDto
import com.google.gson.annotations.SerializedName

open class BaseResponse<T> {

    /**
     * "timestamp": string
     */
    @SerializedName("timestamp")
    var timestamp: String? = null

    /**
     * "data": object
     */
    @SerializedName("data")
    var data: T? = null

    /**
     * "error": object
     */
    @SerializedName("error")
    var error: ServerErrorDto? = null

    /**
     * Server system events
     */
    @SerializedName("system")
    var system: String? = null

    @SerializedName("fields")
    var fieldError: FieldError? = null

    fun getTimestampLong(): Long {
        return if (timestamp != null) {
            // Throws NumberFormatException if the string is not a decimal integer.
            timestamp!!.toLong()
        } else {
            0
        }
    }

    fun isError(): Boolean {
        // Data is not checked.
        return error != null
    }

    fun isCache(): Boolean {
        // Case-insensitive, so "CACHE" also counts; a null system gives false.
        return (system != null && system.equals("cache", ignoreCase = true))
    }
}
