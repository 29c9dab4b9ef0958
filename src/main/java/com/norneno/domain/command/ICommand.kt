/*
 * Contract for a request: a cache key, the result class, a settable timestamp, and execute, which
 * may throw IOException.
 */
package com.norneno.domain.command

import com.norneno.data.ws.response.BaseResponse
import java.io.IOException

interface ICommand<RESULT: BaseResponse<*>> {
    val cacheKey: String?
    val resultClass: Class<RESULT>
    @Throws(IOException::class)
    fun execute(): RESULT
    fun setTimestamp(timestamp: Long)
}
