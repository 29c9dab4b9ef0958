/*
 * Fills a bottom dialog with an add button, tagged with selectButtonTag, that runs
 * SelectFreeItemAction for the view and manager, then a cancel button.
 */
package com.norneno.domain.managers

import com.NorneNo.KurskRollStreet.R

import views.OfferItemView

import utils.getString

import bottomdialog.DialogBuilder
import bottomdialog.addButton

internal class FreeItemsChooserLambda(
    private val selectButtonTag: String,
    private val view: OfferItemView,
    private val manager: SpecialOfferManager
) : (DialogBuilder) -> Unit {
    override fun invoke(bottomDialog: DialogBuilder) {
        bottomDialog.addButton(getString(R.string.menu_add), selectButtonTag,
            action = SelectFreeItemAction(view, manager)
        )
        // Cancel is added after the add button and, unlike it, passes no tag.
        bottomDialog.addButton(getString(R.string.general_cancel),
            action = CancelFreeItemAction
        )
    }
}
