package v5

import android.os.Handler
import android.os.Looper
import com.norneno.data.pref.LocationPref
import screens.Screens

/**
 * Turns navigation calls into commands for the navigator held by [NavigatorHolder]. Calls from
 * other threads are carried out on the main thread.
 */
class NavigationRouter internal constructor(private val navigatorHolder: NavigatorHolder) {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Opens [screen]; with [newRoot] it replaces every open screen, otherwise it goes on top.
     */
    fun navigate(screen: Screen, newRoot: Boolean) {
        execute(if (newRoot) Command.NewRoot(screen) else Command.Forward(screen))
    }

    /**
     * Back to the first screen of the app, the menu, with nothing above it; the choice of location
     * while none is stored.
     */
    fun goToStart() {
        // Dialogs are cleared before the new root is queued, so no dialog is left above it.
        execute(Command.ClearDialogs)
        // The check reads LocationPref when this is called, not when the command runs.
        navigate(if (LocationPref.city == null) Screens.locations() else Screens.menu(), true)
    }

    fun closeDialog() = execute(Command.CloseDialog)

    fun clearDialogs() = execute(Command.ClearDialogs)

    fun closeAll() = execute(Command.CloseAll)

    private fun execute(command: Command) {
        // On the main thread the command runs before this call returns. From any other thread it
        // is posted and runs later, in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            navigatorHolder.execute(command)
        } else {
            mainHandler.post { navigatorHolder.execute(command) }
        }
    }
}
