/*
 * Adapts ILoadCallback to flags and optional lambdas set by the caller. The cache flags are
 * returned exactly as set, and each lifecycle hook shows or hides the optional progress view
 * before forwarding to its lambda, if one is set.
 */
package com.norneno.domain.background.callback

import androidx.annotation.CallSuper
import ui.ProgressView

open class BaseLoadCallback<T : Any?> : ILoadCallback<T> {

    var onPreExecute: (() -> Unit)? = null

    var onError: ((throwable: Throwable) -> Unit)? = null

    var onSuccess: ((result: T) -> Unit)? = null

    var catchCache: Boolean = false

    var clearCache: Boolean = false

    var progress: ProgressView? = null

    override fun catchCache() = catchCache

    override fun clearCache() = clearCache

    @CallSuper
    override fun onError(throwable: Throwable) {
        // Progress is hidden on both error and success, so a view shown in onPreExecute is hidden
        // whichever way the load ends.
        progress?.hideProgress()

        onError?.invoke(throwable)
    }

    @CallSuper
    override fun onPreExecute() {
        progress?.showProgress()

        onPreExecute?.invoke()
    }

    @CallSuper
    override fun onSuccess(result: T) {
        progress?.hideProgress()

        onSuccess?.invoke(result)
    }

}
