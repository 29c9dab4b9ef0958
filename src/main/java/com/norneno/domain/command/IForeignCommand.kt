package com.norneno.domain.command

import com.norneno.data.ws.response.ForeignResponse
import java.io.IOException

/**
 * A call to a service outside the chain's server (a geocoder, say): no cache key, no timestamp and
 * no server error codes, only the answer.
 */
interface IForeignCommand<T : ForeignResponse<*>> {
    /**
     * Lets Java callers catch the IOException that a failed call or a bad HTTP status throws.
     */
    @Throws(IOException::class)
    fun execute(): T
}
