package com.norneno.domain.managers

import android.content.Context
import com.norneno.data.dto.DeliveryMethod
import com.norneno.data.dto.cart.CartItem
import com.norneno.data.dto.cart.CartSpecialOffer
import com.norneno.data.dto.cart.CartSpecialOfferType
import com.norneno.data.dto.foods.Food
import com.norneno.data.dto.specialOffers.Ids
import com.norneno.data.dto.specialOffers.SpecialOffer
import com.norneno.data.dto.specialOffers.SpecialOfferType
import com.norneno.data.pref.LocationPref
import com.norneno.data.pref.UserPref
import com.norneno.domain.Basket

/**
 * Applies the branch's special offers to the basket: which offers work for it now (basket.offers),
 * the discount each one puts on the basket lines (read by DiscountManager), and the free items the
 * user chose. The server checks the offers once more when the order is sent.
 */
class SpecialOfferManager(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val basket: Basket,
    private val checker: SpecialOfferChecker
) {

    /**
     * The offers of the last branch data.
     */
    var offers: List<SpecialOffer> = emptyList()
        private set

    /**
     * The promo code the user entered, if any.
     */
    var promoCode: String? = null
        private set

    /**
     * The offers of newly loaded branch data; the answers of the server's checks carry over to the
     * offers that stay.
     */
    fun setOffers(newOffers: List<SpecialOffer>) {
        // This must run before offers is replaced, because the old list is the only place the
        // earlier answers are kept. It matches offers by id.
        newOffers.forEach { offer -> offers.firstOrNull { it.id == offer.id }?.let { offer.setOnlineParameters(it) } }
        offers = newOffers
        // Only offers not yet checked are sent, so answers carried over are not asked for again.
        // update runs now and again after each answer.
        checkOnline()
        update()
    }

    /**
     * Works the offers out again; call it after every change of the basket.
     */
    fun update() {
        // applyDiscount adds to the lines, so the old discounts are cleared first; otherwise they
        // would stack up with every update.
        basket.items.forEach { it.clearItemOffers() }
        val working = offers.filter { isWorking(it) }
        basket.offers.clear()
        basket.offers.addAll(working)
        // Free items of offers that no longer work leave the basket.
        basket.items.removeAll { item -> item.isFreeItem && working.none { it.id == item.offerId } }
        working.filter { it.isDiscount }.forEach { applyDiscount(it) }
    }

    /**
     * How many more free items the offer gives.
     */
    fun freeItemsLeft(offer: SpecialOffer): Int {
        // This reads basket.offers, so it reflects the last update. An offer that does not work
        // now gives nothing.
        if (!offer.isFreeItemType || basket.offers.none { it.id == offer.id }) return 0
        val taken = basket.items.filter { it.isFreeItem && it.offerId == offer.id }.sumOf { it.count }
        // A null countItemsForAction counts as 1. For example, 3 allowed with 1 taken leaves 2,
        // and 3 taken out of 2 allowed gives 0, never a negative number.
        return ((offer.countItemsForAction ?: 1) - taken).coerceAtLeast(0)
    }

    /**
     * Puts one free item of the offer into the basket; false when the offer gives none now.
     */
    fun addFreeItem(offer: SpecialOffer, food: Food): Boolean {
        if (freeItemsLeft(offer) == 0) return false
        basket.items.add(CartItem(food, food.chosenParameter, 1).apply {
            isFreeItem = true
            offerId = offer.id
        })
        return true
    }

    /**
     * The promo code the user entered: its offers are asked about once more, onChecked runs after
     * each answer.
     */
    fun setPromoCode(code: String, onChecked: () -> Unit) {
        // The code is set before the check so that isActivated sees it. Until the answers come,
        // promo offers that need a check do not work.
        promoCode = code
        checkOnline(onChecked)
        update()
    }

    private fun checkOnline(onChecked: () -> Unit = {}) {
        // A promo offer is sent only once its code matches, and only if no answer has been kept
        // for it.
        checker.check(offers.filter { it.isNeedToApiCheck && !it.apiChecked && isActivated(it) }, promoCode) {
            update()
            onChecked()
        }
    }

    /**
     * Automatic offers work by themselves, promo-code ones once their code is entered.
     */
    private fun isActivated(offer: SpecialOffer): Boolean =
        offer.isAutomatic || (offer.isPromo && promoCode != null && offer.promoCode.equals(promoCode, ignoreCase = true))

    private fun isWorking(offer: SpecialOffer): Boolean {
        if (!offer.isItVisible() || !isActivated(offer)) return false
        // An offer that needs a check works only after an answer without an error. A request that
        // failed leaves the offer off.
        if (offer.isNeedToApiCheck && (!offer.apiChecked || offer.onlineOfferError != null)) return false
        if (offer.authorizedUsersEnabled && UserPref.getSessionId().isNullOrEmpty()) return false
        // Any other delivery method, or none, works for both pickup and courier.
        when (offer.deliveryMethod) {
            DeliveryMethod.PICKUP -> if (!LocationPref.isPickup) return false
            DeliveryMethod.COURIER -> if (LocationPref.isPickup) return false
            else -> {}
        }
        // With no condition ids, every paid item counts as a condition item.
        val conditionItems = paidItems().filter { matches(offer.ids?.condition, it.foodId, it.categoryId) }
        val sum = if (offer.fromToSumsItemsFromConditions) conditionItems.sumOf { SumManager.getItemPrice(it) }
        else SumManager.getTotalPriceOnlyFood(basket)
        // A toSum that is null or 0 means there is no upper bound. For example, with fromSum 500
        // and toSum 0, a sum of 400 fails and 5000 passes.
        if (sum < (offer.fromSum ?: 0.0) || (offer.toSum ?: 0.0) > 0.0 && sum > offer.toSum!!) return false
        // Offers on bought items need countItemsForCondition of them in the basket.
        if (offer.isTypeSumForConditions && conditionItems.sumOf { it.count } < offer.countItemsForCondition) return false
        return true
    }

    private fun applyDiscount(offer: SpecialOffer) {
        val discountType = if (offer.isPercentDiscountType) CartSpecialOfferType.DISCOUNT_PERCENT else CartSpecialOfferType.DISCOUNT_FIXED
        // Only lines whose cartSettings allow a discount can take one.
        val candidates = paidItems().filter { it.cartSettings.discount }
        val targets = when (offer.type) {
            SpecialOfferType.FIXED_DISCOUNT_ON_ALL_ORDER, SpecialOfferType.PERCENT_DISCOUNT_ON_ALL_ORDER,
            SpecialOfferType.FIXED_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_IN_CART,
            SpecialOfferType.PERCENT_DISCOUNT_ON_ITEM_WITH_MINIMUM_COST_IN_CART -> candidates
            else -> candidates.filter { matches(offer.offerIds, it.foodId, it.categoryId) }
        }
        // An offer with no target stays in basket.offers but puts no discount anywhere.
        if (targets.isEmpty()) return
        val discount = offer.discount ?: 0.0
        fun put(item: CartItem, forCount: Int) = item.addSpecialOffers(
            CartSpecialOffer(offer.name.orEmpty(), forCount, discount, discountType, offer.automaticOldCostForItems, offer.isNextItemType)
        )
        when {
            // A fixed sum off the whole order goes on one unit of its dearest line.
            offer.type == SpecialOfferType.FIXED_DISCOUNT_ON_ALL_ORDER -> put(targets.maxBy { unitPrice(it) }, 1)
            // The offer goes on one unit of the cheapest line.
            offer.isMinPriceItemType -> put(targets.minBy { unitPrice(it) }, 1)
            // Every unit bought after countItemsForCondition others is discounted, the cheapest first.
            offer.isNextItemType -> {
                // Example: with countItemsForCondition 2 and 7 units, 7 / 3 gives 2 discounted
                // units. A value of 0 is taken as 1, so every second unit is discounted.
                var left = targets.sumOf { it.count } / (offer.countItemsForCondition.coerceAtLeast(1) + 1)
                for (item in targets.sortedBy { unitPrice(it) }) {
                    if (left == 0) break
                    val forCount = minOf(left, item.count)
                    put(item, forCount)
                    left -= forCount
                }
            }
            else -> targets.forEach { put(it, it.count) }
        }
    }

    /**
     * Free items and lines with a zero count are neither counted for conditions nor discounted.
     */
    private fun paidItems(): List<CartItem> = basket.items.filter { !it.isFreeItem && it.count > 0 }

    /**
     * The price of a single unit, so lines with different counts compare by price alone.
     */
    private fun unitPrice(item: CartItem): Double = SumManager.getItemPrice(item, withCount = false)

    /**
     * No ids (or none listed) match every item.
     */
    private fun matches(ids: Ids?, foodId: Int, categoryId: Int): Boolean {
        // A null ids, or one with both lists empty, matches every item.
        val items = ids?.items.orEmpty()
        val categories = ids?.categories.orEmpty()
        return (items.isEmpty() && categories.isEmpty()) || foodId in items || categoryId in categories
    }
}
