/*
 * An exception whose three constructors allow no message, a message, or a wrapped cause.
 */
package com.norneno.domain.exception

class DebugErrorException : Exception {

    constructor() : super()

    constructor(description: String) : super(description)

    constructor(throwable: Throwable) : super(throwable)
}
