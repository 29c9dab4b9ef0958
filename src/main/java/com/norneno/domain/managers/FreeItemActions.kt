package com.norneno.domain.managers

import views.OfferItemView

/**
 * "Add" in the free-item chooser: the item the view shows goes into the basket as the offer's
 * free item, and the view shows it as chosen.
 */
class SelectFreeItemAction(
    private val view: OfferItemView,
    private val manager: SpecialOfferManager
) : () -> Unit {
    override fun invoke() {
        // A view without both an offer and a food does nothing.
        val offer = view.offer ?: return
        val food = view.food ?: return
        // Shown as chosen only when the manager accepted the item.
        if (manager.addFreeItem(offer, food)) view.isSelected = true
    }
}

/**
 * "Cancel" in the free-item chooser: the dialog only closes.
 */
object CancelFreeItemAction : () -> Unit {
    override fun invoke() = Unit
}
