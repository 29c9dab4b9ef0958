package navigation

import utils.getRouter

/**
 * Closing of dialogs and screens, through the router.
 */
object AppNavigation {
    /**
     * Each call looks up the router again instead of keeping a reference.
     */
    fun clearDialogs() = getRouter().clearDialogs()

    fun closeDialog() = getRouter().closeDialog()

    /**
     * Closes every dialog and every screen above the first one.
     */
    fun closeAll() = getRouter().closeAll()
}
