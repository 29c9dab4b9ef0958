package bottomdialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.NorneNo.KurskRollStreet.R
import utils.getPrimaryColor

/**
 * Builds a dialog with an optional title and message and a list of buttons below them, in the
 * order added. Any button closes the dialog first and then runs its action.
 */
class DialogBuilder(val context: Context) {

    var title: String? = null

    var message: String? = null

    var isCancelable: Boolean = true

    private val buttons = mutableListOf<DialogButton>()

    /**
     * A primary button is drawn in the primary colour; the tag goes on the button's view.
     */
    fun button(text: String, tag: String?, isPrimary: Boolean, action: () -> Unit) {
        buttons.add(DialogButton(text, tag, isPrimary, action))
    }

    fun show(): AlertDialog {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(isCancelable)
            .setView(list)
            .create()
        dialog.setCanceledOnTouchOutside(isCancelable)
        buttons.forEach { button ->
            list.addView(AppCompatButton(context, null, R.attr.borderlessButtonStyle).apply {
                text = button.text
                tag = button.tag
                if (button.isPrimary) setTextColor(getPrimaryColor(context))
                setOnClickListener {
                    dialog.dismiss()
                    button.action()
                }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        if (buttons.isEmpty()) list.visibility = View.GONE
        dialog.show()
        return dialog
    }

    private class DialogButton(val text: String, val tag: String?, val isPrimary: Boolean, val action: () -> Unit)
}

fun DialogBuilder.addButton(text: String, tag: String? = null, action: () -> Unit) {
    button(text, tag, true, action)
}
