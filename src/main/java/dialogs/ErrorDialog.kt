package dialogs

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import bottomdialog.DialogBuilder

/**
 * An error message with a close button. With finishOnClose the dialog can't be dismissed
 * otherwise, and closing it finishes the activity it was shown in.
 */
class ErrorDialog(
    private val context: Context,
    @StringRes private val message: Int,
    private val finishOnClose: Boolean
) {
    fun show() {
        DialogBuilder(context).apply {
            message = context.getString(this@ErrorDialog.message)
            // With finishOnClose, back and outside taps are ignored, so closing goes only through
            // the button.
            isCancelable = !finishOnClose
            addCloseButton {
                // Nothing is finished when the context is not an Activity.
                if (finishOnClose) (context as? Activity)?.finish()
            }
        }.show()
    }
}
