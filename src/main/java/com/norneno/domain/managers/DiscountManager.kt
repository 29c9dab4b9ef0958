/*
 * Computes how much money a basket saves through special offers. getDiscount calls
 * getDiscountInternal. That method takes the filtered basket total from SumManager and sums
 * discountForItem over the items marked for discount, using getOffersDiscount. The result is
 * capped at that total. discountForItem adds fixed offers to percent offers, and percent offers
 * also cut priced modifiers.
 */
package com.norneno.domain.managers

import com.norneno.data.dto.cart.CartItem
import com.norneno.data.dto.cart.CartSpecialOfferType
import com.norneno.data.pref.LocationPref
import com.norneno.domain.Basket
import utils.CollectionUtils
import utils.atLeastZero
import utils.round

/**
 * Divisor that turns an offer's percent amount into a fraction.
 */
const val PERCENT = 100

@Suppress("LoopWithTooManyJumpStatements")
object DiscountManager {

    private fun getDiscountInternal(
        basket: Basket,
        filter: ((CartItem) -> Boolean)? = null
    ): Double {
        // A total of zero or less returns zero at once, so an empty or free selection gives no
        // discount.
        val sum = SumManager.getPriceWithFilter(basket, filter)
        if (sum <= 0) {
            return 0.0
        }

        // An item counts only if it is flagged for discount and, when a filter is given, also
        // passes it.
        val discountFilter = { cartItem: CartItem ->
            cartItem.cartSettings.discount && (filter?.invoke(cartItem) == true || filter == null)
        }
        val discount = getOffersDiscount(basket, discountFilter)

        // The discount is capped at the price it reduces, so the payable amount cannot go below
        // zero.
        return if (discount > sum) sum else discount
    }

    private fun getOffersDiscount(basket: Basket, filter: ((CartItem) -> Boolean)? = null): Double {
        val items = filter?.let { basket.items.filter(it) } ?: basket.items
        return items.sumOf { discountForItem(it) }
    }

    fun discountForItem(item: CartItem): Double =
        if (item.isFreeItem) {
            0.0
        } else {
            item.chosenParameter.run {
                var discountSum = 0.0
                // Old-price offers add nothing to the result, but their share of cost lowers the
                // base that percent offers apply to.
                val oldPriceOffers = specialOffers.filter { it.showInOldPrice == true }
                oldPriceOffers.forEach { offer ->
                    discountSum += offer.discountAmount / PERCENT * cost
                }
                // Discount already shown as old price; percent offers apply to the rest
                val oldPriceDiscount = discountSum.round()

                if (CollectionUtils.isEmpty(specialOffers)) {
                    return@run 0.0
                }
                var offersPrice = 0.0
                specialOffers.forEach { offer ->
                    if (offer.discountAmount <= 0 || offer.showInOldPrice == true) {
                        return@forEach
                    }
                    // A fixed offer adds its rounded amount once for each counted unit.
                    if (offer.type == CartSpecialOfferType.DISCOUNT_FIXED) {
                        offersPrice += offer.discountAmount.round() * offer.forCount
                    } else {
                        val percent = offer.discountAmount / PERCENT
                        // Example: cost 1000, an old-price offer of 10 and a percent offer of 20
                        // with forCount 2 give (1000 - 100) * 0.2 = 180, then 360 before
                        // modifiers.
                        val price = ((cost - oldPriceDiscount) * percent)
                        val roundedPrice = price.toBigDecimal().setScale(
                            LocationPref.roundPrecision,
                            LocationPref.roundMode
                        ).toDouble()

                        var offerDiscount = 0.0
                        offerDiscount += roundedPrice * offer.forCount
                        val options = categoryModifiers
                            .flatMap { it.modifiers.orEmpty() }.filterNotNull()
                            .filter { it.count > 0 }
                        if (CollectionUtils.isEmpty(options)) {
                            offersPrice += offerDiscount
                            return@forEach
                        }
                        var modifiersPrice = 0.0
                        options.forEach {
                            // Each modifier with a positive count gets the same percent off its
                            // calculated price, rounded before it is multiplied by the count.
                            modifiersPrice += (it.getCalculatedPrice(this, false) * percent).round() * it.count
                        }
                        // When modifiersMultiplier is set, the modifier discount repeats for every
                        // counted unit, like the item price.
                        if (item.cartSettings.modifiersMultiplier) {
                            modifiersPrice *= offer.forCount
                        }

                        offersPrice += offerDiscount + modifiersPrice
                    }
                }
                if (offersPrice < 0) 0.0 else offersPrice
            }
        }

    fun getDiscount(basket: Basket, filter: ((CartItem) -> Boolean)? = null): Double =
        getDiscountInternal(basket, filter).atLeastZero()

}
