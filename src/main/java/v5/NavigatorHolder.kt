package v5

/**
 * Holds the current navigator. Commands given while there is none (the activity is paused or not
 * yet created) wait here and are carried out, in order, once a navigator is set.
 */
class NavigatorHolder internal constructor() {

    private var navigator: Navigator? = null

    private val pendingCommands = mutableListOf<Command>()

    fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
        // Stops as soon as a command replaces or removes the navigator. The commands still waiting
        // are kept for the next navigator, in the same order.
        while (pendingCommands.isNotEmpty() && this.navigator === navigator) {
            navigator.applyCommand(pendingCommands.removeAt(0))
        }
    }

    fun removeNavigator() {
        navigator = null
    }

    internal fun execute(command: Command) {
        val current = navigator
        // Nothing is dropped while no navigator is set. The queue has no limit.
        if (current != null) current.applyCommand(command) else pendingCommands.add(command)
    }
}
