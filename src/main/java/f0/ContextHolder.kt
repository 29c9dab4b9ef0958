package f0

import android.app.Application
import android.content.Context

/**
 * Holds the application context from the start of the app.
 */
object ContextHolder {

    private var context: Context? = null

    fun init(application: Application) {
        // Keeps the application context, which lives as long as the process.
        context = application.applicationContext
    }
}
