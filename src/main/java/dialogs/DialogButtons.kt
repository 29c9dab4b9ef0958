package dialogs

import androidx.annotation.StringRes
import bottomdialog.DialogBuilder
import com.NorneNo.KurskRollStreet.R

/**
 * Adds a button with its text from a string resource; primary unless isPrimary is false.
 */
fun DialogBuilder.addButton(@StringRes text: Int, isPrimary: Boolean = true, action: () -> Unit) {
    button(context.getString(text), null, isPrimary, action)
}

/**
 * A "Close" button; the dialog closes and then the action runs.
 */
fun DialogBuilder.addCloseButton(action: () -> Unit) {
    // Added as a primary button.
    addButton(R.string.general_close, action = action)
}
