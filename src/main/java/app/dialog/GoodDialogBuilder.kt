/*
 * Adds a positive button to the given dialog builder, labelled with the general_good string and
 * running GoodButtonAction when clicked.
 */
package app.dialog

import alerts.DialogBuilder
import alerts.positiveButton
import com.NorneNo.KurskRollStreet.R

/**
 * Being a function object, it can be passed wherever a (DialogBuilder) -> Unit configuration block
 * is expected.
 */
object GoodDialogBuilder : (DialogBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder) {
        builder.positiveButton(
            text = R.string.general_good,
            onClickAction = GoodButtonAction
        )
    }
}
