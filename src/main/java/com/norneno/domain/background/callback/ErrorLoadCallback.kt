/*
 * Extends the base callback so that every error goes to a PresentationErrorProcessor before the
 * base progress and lambda handling runs.
 */
package com.norneno.domain.background.callback

import com.norneno.domain.errorprocessor.PresentationErrorProcessor

class ErrorLoadCallback<T : Any?> : BaseLoadCallback<T>() {

    private val errorProcessor = PresentationErrorProcessor()

    override fun onError(throwable: Throwable) {
        errorProcessor.processError(throwable)

        super.onError(throwable)
    }

}
