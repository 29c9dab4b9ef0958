/*
 * An exception with an optional message or cause, plus mutable phone and userId fields that start
 * as null and are set after construction.
 */
package com.norneno.domain.exception

class DeviceBlockedException : Exception {

    var phone: String? = null
    var userId: String? = null

    constructor() : super()

    constructor(detailMessage: String) : super(detailMessage)

    constructor(throwable: Throwable) : super(throwable)

}
