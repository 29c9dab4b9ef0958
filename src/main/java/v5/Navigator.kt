package v5

/**
 * Carries out the router's commands; the activity that shows the screens is the navigator.
 */
fun interface Navigator {

    /**
     * Commands from the router always arrive on the main thread.
     */
    fun applyCommand(command: Command)
}
