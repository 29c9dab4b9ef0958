package com.norneno.data.ws.response

/**
 * The answer of a service outside the chain's server: no envelope with error, system and
 * timestamp, only what the service sent, as its command reads it.
 */
open class ForeignResponse<T> {

    /**
     * Null until the command fills it; GeoSearchCommand always sets a list.
     */
    var data: T? = null
}
