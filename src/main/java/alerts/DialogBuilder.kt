/*
 * Gives the shared dialog builder a positive-button shortcut that takes a string resource instead
 * of text.
 */
package alerts

import androidx.annotation.StringRes

/**
 * The same builder as bottomdialog.DialogBuilder.
 */
typealias DialogBuilder = bottomdialog.DialogBuilder

fun DialogBuilder.positiveButton(@StringRes text: Int, onClickAction: () -> Unit) {
    button(context.getString(text), null, true, onClickAction)
}
