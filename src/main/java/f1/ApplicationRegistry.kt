package f1

import android.app.Application

/**
 * The applications registered in this process; one registration per application.
 */
class ApplicationRegistry private constructor() {

    /**
     * A set, so registering the same application twice keeps one entry.
     */
    private val applications = mutableSetOf<Application>()

    fun register(application: Application) {
        applications.add(application)
    }

    companion object {
        /**
         * One registry per process, created when the class loads.
         */
        private val instance = ApplicationRegistry()

        fun getInstance(): ApplicationRegistry = instance
    }
}
