/*
 * A contract for handling a Throwable, where each implementation decides how the error is
 * reported.
 */
package com.norneno.domain.errorprocessor

interface IErrorProcessor {
    fun processError(error: Throwable)
}
