/*
 * Defines a load's two cache flags and its hooks for before the start, on failure and on success.
 */
package com.norneno.domain.background.callback

interface ILoadCallback<T : Any?> {

    fun catchCache(): Boolean

    fun clearCache(): Boolean

    fun onPreExecute()

    fun onError(throwable: Throwable)

    fun onSuccess(result: T)

}
