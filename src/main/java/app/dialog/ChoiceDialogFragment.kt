package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import base.BaseFragment
import com.norneno.data.dto.DialogModel
import com.norneno.domain.di.component.AppComponent

/**
 * A dialog offering a choice: a row for each of [choices], whose click listener takes the answer;
 * a choice closes the dialog.
 */
class ChoiceDialogFragment : BaseFragment() {

    var title: String? = null

    /**
     * Set before the dialog is shown; not saved with the fragment's state.
     */
    var choices: List<DialogModel> = emptyList()

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Choices are not kept over a recreation: a dialog restored without them closes.
        if (choices.isEmpty()) dismissAllowingStateLoss()
        // which indexes choices in the order given; a choice without a listener only closes the
        // dialog.
        return AlertDialog.Builder(requireContext()).setTitle(title)
            .setItems(choices.map { it.title }.toTypedArray()) { _, which -> choices[which].clickListener?.invoke() }
            .create()
    }
}
