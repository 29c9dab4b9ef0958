/*
 * Handles crashes for the whole process. A crash whose message contains one of the listed markers
 * is logged, then the main activity is started with a restart action and the process exits with
 * code 2. Any other crash goes to the handler that was the default when this one was created.
 */
package com.norneno.domain

import android.app.Application
import com.crashlytics.CrashlyticsManager
import com.norneno.presentation.feature.main.activity.MainActivity
import kotlin.system.exitProcess

class CustomUncaughtExceptionHandler(
    private val application: Application
) : Thread.UncaughtExceptionHandler {
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    private val listMessages: List<String> = listOf("v4.provider.FontsContractCompat", "com.yandex.metrica")

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        throwable.printStackTrace()
        // A null message becomes empty, matches no marker, and goes to the fallback handler.
        val message: String = throwable.message ?: ""

        if (listMessages.any{message.contains(it)}) {
            CrashlyticsManager.logThrowable(throwable)
            MainActivity.start(MainActivity.restartAction, application)
            exitProcess(2)
        } else {
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }
}
