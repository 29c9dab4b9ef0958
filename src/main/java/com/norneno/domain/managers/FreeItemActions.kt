package com.norneno.domain.managers

import views.OfferItemView

/**
 * "Add" in the free-item chooser: the item the view shows becomes the chosen free item.
 */
class SelectFreeItemAction(
    private val view: OfferItemView,
    private val manager: SpecialOfferManager
) : () -> Unit {
    override fun invoke() {
        view.isSelected = true
    }
}

/**
 * "Cancel" in the free-item chooser: the dialog only closes.
 */
object CancelFreeItemAction : () -> Unit {
    override fun invoke() = Unit
}
