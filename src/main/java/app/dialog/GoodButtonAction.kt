package app.dialog

/**
 * The "Good" button only closes the dialog.
 */
object GoodButtonAction : () -> Unit {
    /**
     * Does nothing itself, so the button has no effect beyond the dialog closing.
     */
    override fun invoke() = Unit
}
