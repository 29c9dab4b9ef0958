package app.choices

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Where work runs: background() one thread off the main one, main() the main thread.
 */
class AppExecutors {

    /**
     * One thread, so background tasks run one at a time in the order given.
     */
    private val background: Executor = Executors.newSingleThreadExecutor()

    private val main: Executor = object : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            // Always posted, even from the main thread, so the command runs later and never
            // inline.
            handler.post(command)
        }
    }

    fun background(): Executor = background

    fun main(): Executor = main
}
