/*
 * An exception that can be built with no message, a message, or a wrapped cause.
 */
package com.norneno.domain.exception

class PickupsNotWorkException : Exception {

    constructor() : super()

    constructor(description: String) : super(description)

    constructor(throwable: Throwable) : super(throwable)

}
