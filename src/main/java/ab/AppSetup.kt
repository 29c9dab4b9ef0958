package ab

import android.app.Application
import com.crashlytics.CrashlyticsManager

/**
 * Sets up crash reporting: an uncaught exception is reported, then handed to the handler that was
 * there before.
 */
object AppSetup {

    fun init(application: Application) {
        // Read before replacing it, so the earlier handler still gets each exception after it is
        // reported; null means none.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            CrashlyticsManager.logThrowable(throwable)
            previousHandler?.uncaughtException(thread, throwable)
        }
    }
}
