/*
 * Computes the money figures for a cart: item prices, totals, the minimum-order check, delivery
 * cost, how many bonuses may be spent and how many are earned. Item prices flow from
 * getPriceForCount through getItemPrice into filtered basket sums, and each aggregate then
 * subtracts the matching DiscountManager discount and, depending on settings, the bonuses being
 * paid. The object keeps no state of its own; every result depends on the basket passed in plus
 * the current values in LocationPref, SettingsPref and UserPref, so figures change whenever those
 * preferences change.
 */
package com.norneno.domain.managers

import com.norneno.data.dto.cart.CartItem
import com.norneno.data.pref.LocationPref
import com.norneno.data.pref.SettingsPref
import com.norneno.data.pref.UserPref
import com.norneno.domain.Basket
import utils.isZero
import utils.nonNegative
import utils.round
import utils.roundPrice
import kotlin.math.min

object SumManager {
    fun checkMinSum(basket: Basket): Boolean {
        val ignoreInMinimumSumEnabled = basket.offers.any { it.ignoreInMinimumSumEnabled }
        // Any single offer with ignoreInMinimumSumEnabled skips the check entirely; otherwise the
        // bonuses stored on the basket are used, and the pickup flag chooses which minimum
        // applies.
        return (ignoreInMinimumSumEnabled || getCurrentMinPrice(basket, basket.bonusesToPay) >= getMinSum(LocationPref.isPickup))
    }

    private fun decreaseBonusesForBonusesPay(basket: Basket, bonusesBasket: Double, bonusesToPay: Double): Double {
        val total = getTotalPriceOnlyFood(basket) - DiscountManager.getDiscount(basket)
        if (total.isZero()) return 0.0
        // Scales accrual by the share of the discounted food total not paid with bonuses, e.g. 50
        // accrued, total 1000, 200 paid gives 50 * 800 / 1000 = 40.
        return bonusesBasket * (total - bonusesToPay) / total
    }

    fun getBonusesToPay(basket: Basket): Double {
        val bonusCount = UserPref.bonusCount
        if (bonusCount.isZero()) return 0.0
        // The user's rounded balance is capped by the basket's withdrawal limit.
        return min(bonusCount.round(), getBasketMaxBonusesToPay(basket))
    }

    fun getClearPrice(basket: Basket, bonusesToPay: Double): Double {
        var price = getPriceWithFilter(basket) { it.cartSettings.freeDelivery } - DiscountManager.getDiscount(basket) { it.cartSettings.freeDelivery }
        // Bonuses are subtracted only when the setting is explicitly true; missing settings leave
        // the price unchanged.
        if (SettingsPref.bonusesSettings?.freeDelivery == true) price -= bonusesToPay
        return price
    }

    fun getCurrentMinPrice(basket: Basket, bonusesToPay: Double): Double {
        // nonNegative applies to the discount term alone, not to the resulting price.
        var price = getPriceWithFilter(basket) { it.cartSettings.minimumSum } - DiscountManager.getDiscount(basket) { it.cartSettings.minimumSum }.nonNegative()
        // Unlike getClearPrice, missing bonus settings count as enabled here, so bonuses are
        // subtracted unless minimumSum is explicitly false.
        if (SettingsPref.bonusesSettings?.minimumSum != false) {
            price -= bonusesToPay
        }
        return price
    }

    fun getDeliveryPrice(basket: Basket, bonusesToPay: Double): Double =
        if (isFreeDelivery(basket, bonusesToPay)) 0.0 else DeliveryManager.getDeliveryCost()

    fun getMaxBonusesAccrual(basket: Basket, bonusesToPay: Double): Double {
        // One offer with accrual disabled cancels all accrual for the basket.
        val ignore = basket.offers.any { !it.accrualBonusesEnabled }
        if (ignore) return 0.0
        val basketBonusesAccrual = getBasketBonusesAccrual(basket)
        if (!SettingsPref.decreaseBonusesPayBonuses()) return basketBonusesAccrual.round()
        return decreaseBonusesForBonusesPay(basket, basketBonusesAccrual, bonusesToPay).round()
    }

    private fun getBasketBonusesAccrual(basket: Basket): Double {
        val accrualPercent = (SettingsPref.bonusItemPercent ?: 0.0) / PERCENT
        return basket.items
            .filter { it.bonuses?.accrual == true }
            .sumOf { item ->
                when {
                    // A fixed per-parameter bonus takes precedence and is multiplied by quantity;
                    // otherwise a percentage of the discounted line price is earned.
                    item.chosenParameter.bonuses > 0.0 -> item.chosenParameter.bonuses * item.count
                    item.cartSettings.discount -> getItemPriceWithDiscount(item) * accrualPercent
                    else -> getItemPriceWithDiscount(item) * accrualPercent
                }
            }
    }

    fun getMinSum(isPickup: Boolean): Double {
        val minSumPickup = PickupManager.minSum
        // A negative pickup minimum falls back to the delivery minimum even for pickup.
        return if (isPickup && minSumPickup >= 0.0) minSumPickup else DeliveryManager.getMinSum()
    }

    fun getItemPrice(cartItem: CartItem, withCount: Boolean = true, useOriginalPrice: Boolean = false): Double =
        getPriceForCount(cartItem, if (withCount) cartItem.count else 1, useOriginalPrice).roundPrice()

    fun getItemPriceWithDiscount(cartItem: CartItem, withCount: Boolean = true, useOriginalPrice: Boolean = false): Double =
        (getItemPrice(cartItem, withCount, useOriginalPrice) - DiscountManager.discountForItem(cartItem).nonNegative()).coerceAtLeast(0.0).roundPrice()

    fun getPriceWithFilter(
        basket: Basket,
        filter: ((CartItem) -> Boolean)? = null
    ): Double {
        return basket.items
            .filter { if (filter != null) filter.invoke(it) else true }
            .sumOf { getItemPrice(it) }
    }

    fun getTotalPrice(basket: Basket, bonusesToPay: Double = 0.0, withDiscount: Boolean = true, withDelivery: Boolean = true): Double {
        var sum = getTotalPriceOnlyFood(basket)
        // With both flags false, bonusesToPay is ignored too and the raw food sum is returned.
        if (!withDiscount && !withDelivery) return sum
        if (withDiscount) sum -= DiscountManager.getDiscount(basket)
        // Delivery is added only for delivery orders; pickup never pays it.
        if (withDelivery && !LocationPref.isPickup) sum += getDeliveryPrice(basket, bonusesToPay)
        if (bonusesToPay > 0) sum -= bonusesToPay
        return sum
    }

    fun getTotalPriceOnlyFood(basket: Basket): Double {
        return basket.items.sumOf { getItemPrice(it) }
    }

    fun isFreeDelivery(basket: Basket, bonusesToPay: Double): Boolean =
        DeliveryManager.checkFreeDelivery(getClearPrice(basket, bonusesToPay), basket)

    private fun getBasketMaxBonusesToPay(basket: Basket): Double {
        val total = getPriceWithFilter(basket, { it.bonuses?.withdraw == true })
        val available = total - DiscountManager.getDiscount(basket) { it.bonuses?.withdraw == true }
        val percent: Double = SettingsPref.bonusesSettings?.ruleSettings?.withdraw?.items ?: 0.0
        // Withdrawable amount is the discounted price of withdraw-eligible items times the
        // configured share; a missing setting makes it zero.
        return (available * (percent / PERCENT)).round()
    }

    private fun getPriceForCount(
        cartItem: CartItem,
        forCount: Int,
        useOriginalPrice: Boolean = false,
        withModifiers: Boolean = true
    ): Double {
        if (cartItem.isFreeItem) return 0.0
        // Free items and non-positive counts cost nothing before any price calculation runs.
        if (forCount <= 0) return 0.0
        val modifiersMultiplier = cartItem.cartSettings.modifiersMultiplier
        return cartItem.chosenParameter.getCalculatedPriceFull(
            forCount,
            withModifiers,
            useOriginalPrice,
            modifiersMultiplier
        )
    }
}
