package v5

/**
 * What the router asks the navigator to do.
 */
sealed class Command {

    /** Opens the screen on top of the current one. */
    class Forward(val screen: Screen) : Command()

    /** Drops every open screen and opens this one as the only one. */
    class NewRoot(val screen: Screen) : Command()

    /** Closes the top dialog. */
    object CloseDialog : Command()

    /** Closes every dialog. */
    object ClearDialogs : Command()

    /** Closes every dialog and every screen above the first one. */
    object CloseAll : Command()
}
