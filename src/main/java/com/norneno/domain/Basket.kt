package com.norneno.domain

import com.norneno.data.dto.cart.CartItem
import com.norneno.data.dto.specialOffers.SpecialOffer

/**
 * The one basket of the app, shared through the DI graph: the cart lines, the special offers
 * applied to them and the bonuses the user chose to pay with.
 */
class Basket {

    val items: MutableList<CartItem> = mutableListOf()

    val offers: MutableList<SpecialOffer> = mutableListOf()

    var bonusesToPay: Double = 0.0

    /**
     * Empties all three parts together, so no offer or bonus outlives the lines it was applied to.
     */
    fun clear() {
        items.clear()
        offers.clear()
        bonusesToPay = 0.0
    }
}
