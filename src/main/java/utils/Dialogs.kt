package utils

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import bottomdialog.DialogBuilder

/**
 * A message that must be answered with one of its buttons.
 */
fun Activity.showDialog(message: String, build: DialogBuilder.() -> Unit): AlertDialog =
    showMessage(message, false, build)

/**
 * Always non-cancelable, because it goes through showDialog.
 */
fun Activity.showResDialog(@StringRes message: Int, build: DialogBuilder.() -> Unit): AlertDialog =
    showDialog(getString(message), build)

/**
 * A message with the buttons the builder adds; when cancelable, back or a tap outside closes it
 * without running any button action.
 */
fun Activity.showMessage(message: String, isCancelable: Boolean, build: DialogBuilder.() -> Unit): AlertDialog =
    DialogBuilder(this).apply {
        // The message and the cancelable flag are set before build runs, so the builder may still
        // change them.
        this.message = message
        this.isCancelable = isCancelable
        build()
    }.show()

/**
 * Resolves the string with the activity's getString before showing the message.
 */
fun Activity.showMessageRes(@StringRes message: Int, isCancelable: Boolean, build: DialogBuilder.() -> Unit): AlertDialog =
    showMessage(getString(message), isCancelable, build)
