package textinput

/**
 * How a form field shows: an editable text or a row that opens a choice on click.
 */
enum class InputViewType {
    TEXT,
    /**
     * A CLICK row is not typed into. Its value comes from the choice it opens.
     */
    CLICK
}
