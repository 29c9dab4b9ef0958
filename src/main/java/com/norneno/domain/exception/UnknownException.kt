/*
 * An exception with an optional message; unlike the similar classes, it cannot wrap a cause.
 */
package com.norneno.domain.exception

class UnknownException : Exception {

    constructor() : super()

    constructor(description: String) : super(description)
}
