package fieldvalue

/**
 * What the user entered in one order form field: its text, and for a switch its state.
 */
data class FieldValue(
    val textValue: String = "",
    val booleanValue: Boolean? = null
)
