/*
 * FoodParameter holds one priced variant of a food item: base cost, old cost, bonuses, chosen
 * modifiers grouped by category, and special offers attached from the cart. The price methods add
 * each modifier's count times its own calculated price, then subtract percentage discounts from
 * offers flagged showInOldPrice, rounded with the LocationPref settings. Parcel reading and
 * writing share one field order, and vendorCode is not written. clone deep-copies modifier
 * categories and offers, so counts and offers can change on the copy without touching the source.
 */
package com.norneno.data.dto.foods

import android.os.Parcel
import android.os.Parcelable
import com.crashlytics.CrashlyticsManager
import com.norneno.data.dto.cart.CartSpecialOffer
import com.norneno.data.pref.LocationPref
import extensions.isNotNullOrEmpty
import java.math.BigDecimal
import java.text.DecimalFormat
import com.google.gson.annotations.SerializedName

class FoodParameter() : Macros(), Cloneable, Parcelable {

    @SerializedName("description")
    var description: String? = null

    @SerializedName("cost")
    var cost: Double = 0.0

    @SerializedName("old_cost")
    var oldCost: Double = 0.0

    @SerializedName("bonuses")
    var bonuses: Double = 0.0

    @SerializedName("id")
    var parameterId: Int = 0

    @SerializedName("vendor_code")
    var vendorCode: String? = null

    @SerializedName("modifiers_groups_ids")
    var modifiersGroupsId: List<Int>? = null

    var categoryModifiers: List<CategoryModifiers> = listOf()
        set(value) {
            // Each incoming category is cloned on assignment, so later count changes here never
            // reach the caller's objects.
            field = value.map { it.clone() }.toList()
        }

    var specialOffers: MutableList<CartSpecialOffer> = mutableListOf()
        /**
         * From outside, the list changes only through addSpecialOffers and clearItemOffers.
         */
        private set

    /**
     * Reads must follow writeToParcel's order exactly; vendorCode is not read, so it is null after
     * a round trip.
     */
    constructor(parcel: Parcel) : this() {
        description = parcel.readString()
        cost = parcel.readDouble()
        oldCost = parcel.readDouble()
        bonuses = parcel.readDouble()
        parameterId = parcel.readInt()
        // A null list is written as an empty array, so after a round trip this is an empty list
        // rather than null.
        modifiersGroupsId = parcel.createIntArray()?.toList()
        categoryModifiers = parcel.createTypedArrayList(CategoryModifiers) ?: arrayListOf()
        specialOffers = parcel.createTypedArrayList(CartSpecialOffer)?.toMutableList() ?: ArrayList()
    }

    fun addSpecialOffers(cartSpecialOffer: CartSpecialOffer) {
        specialOffers.add(cartSpecialOffer)
    }

    fun clearItemOffers() {
        specialOffers.clear()
    }

    fun clearModifiers() {
        if (!isHaveModifiers) return
        categoryModifiers.flatMapTo(arrayListOf()) {
            it.modifiers.orEmpty()
        }
            .forEach { modifier ->
                modifier?.clearCount()
            }
    }

    override fun decCount() {
        super.decCount()
        // Once the count drops to zero, modifier counts are reset so the next add starts with no
        // modifiers chosen.
        if (count == 0) {
            clearModifiers()
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (javaClass != other?.javaClass) false
        else {
            other as FoodParameter
            if (description != other.description) false
            else if (cost != other.cost) false
            else if (oldCost != other.oldCost) false
            else if (bonuses != other.bonuses) false
            else if (parameterId != other.parameterId) false
            else if (categoryModifiers != other.categoryModifiers) false
            else specialOffers == other.specialOffers
        }
    }

    val calculatedOldPrice: Double
        get() {
            // With offers present, getCalculatedPrice(false, true) returns the bare cost, with no
            // modifiers and no discount.
            return if (specialOffers.isEmpty()) oldCost
            else getCalculatedPrice(false, true)
        }

    /**
     * Without offers, returns cost, plus modifiers if asked. With offers, only showInOldPrice
     * offers reduce the price, and each discount is a percentage of cost alone, never of the
     * modifiers.
     */
    fun getCalculatedPrice(
        withModifiers: Boolean = true,
        useOriginalPrice: Boolean = false
    ): Double {
        var price = cost

        val modifierPrice = categoryModifiers.flatMapTo(arrayListOf()) {
            it.modifiers.orEmpty()
        }
            .filterNotNull()
            .sumOf { modifier ->
                modifier.count * modifier.getCalculatedPrice(this, useOriginalPrice)
            }

        // Offers not flagged showInOldPrice do not change the price here.
        if (specialOffers.isEmpty()) {
            if (!withModifiers) return price

            return price + modifierPrice
        } else {
            val offers = specialOffers
                .filterTo(arrayListOf()) {
                    it.showInOldPrice == true
                }

            var specialDiscount: BigDecimal = BigDecimal.valueOf(0)
            for (offer in offers) {
                val discount = offer.discountAmount / 100
                specialDiscount = specialDiscount.add(
                    BigDecimal(
                        (discount * cost).toString()
                    ).setScale(LocationPref.roundPrecision, LocationPref.roundMode)
                )
            }
            val discountTotal = specialDiscount.toDouble()

            if (withModifiers) price += modifierPrice
            // Returns before any discount, but modifiers are still added when withModifiers is
            // true.
            if (useOriginalPrice) return price

            val total = price - discountTotal
            // "#.##" keeps at most two decimals, so 199.999 formats as "200" and parses to 200.0.
            val df = DecimalFormat("#.##")
            df.isDecimalSeparatorAlwaysShown = false

            val result = df.format(total).replace(',', '.').toDouble()
            return if (total < 0) 0.0
            else result
        }
    }

    /**
     * Price for count units. modifiersMultiplier chooses whether the modifier sum is multiplied by
     * count or added once. For example, cost 100, modifiers 20 and count 3 with no offers give 360
     * with the multiplier and 320 without it.
     */
    fun getCalculatedPriceFull(
        count: Int,
        withModifiers: Boolean = true,
        useOriginalPrice: Boolean = false,
        modifiersMultiplier: Boolean
    ): Double {
        val price = cost

        val modifierPrice = categoryModifiers.flatMapTo(arrayListOf()) {
            it.modifiers.orEmpty()
        }
            .filterNotNull()
            .sumOf { modifier ->
                modifier.count * modifier.getCalculatedPrice(this, useOriginalPrice)
            }

        if (specialOffers.isEmpty()) {
            if (!withModifiers) return getPriceWithoutMultipliers(count, price)

            return getPriceWithMultipliers(
                count,
                price,
                modifierPrice,
                modifiersMultiplier
            )
        } else {
            val offers = specialOffers
                .filterTo(arrayListOf()) {
                    it.showInOldPrice == true
                }

            var specialDiscount: BigDecimal = BigDecimal.valueOf(0)
            for (offer in offers) {
                val discount = offer.discountAmount / 100
                specialDiscount = specialDiscount.add(
                    BigDecimal(
                        (discount * cost).toString()
                    ).setScale(LocationPref.roundPrecision, LocationPref.roundMode)
                )
            }
            val discountTotal = specialDiscount.toDouble()

            // In the offers branch this ignores modifiers entirely, unlike the no-offer path.
            if (useOriginalPrice) return price * count
            val countMultiplier = if (modifiersMultiplier) count else 1

            // The discount is taken per unit before multiplying. For example, cost 100, discount
            // 10, count 2 and modifiers 20 counted once give 20 + 90 × 2 = 200.
            val fullPrice = (
                    if (withModifiers) (modifierPrice * countMultiplier)
                    else 0.0
                    ) + (price - discountTotal) * count

            return if (fullPrice < 0) 0.0
            else fullPrice
        }
    }

    fun getFullDescription() = (description ?: "").trim()

    /**
     * Sums counts across every category, skipping null modifiers.
     */
    fun getModifiersCount(): Int {
        return if (isHaveModifiers.not()) {
            0
        } else {
            categoryModifiers.flatMapTo(arrayListOf()) {
                it.modifiers?.filterNotNull() ?: listOf()
            }
                .sumOf { it.count }
        }
    }

    /**
     * Addition makes this independent of modifier order, and modifiers with zero count are left
     * out.
     */
    fun getModifiersHash(): Int = categoryModifiers.flatMapTo(arrayListOf()) {
        it.modifiers.orEmpty()
    }
        .filterNotNull()
        .filter {
            it.count > 0
        }
        .sumOf {
            it.hashCode()
        }

    /**
     * Unlike equals, which compares whole categories, the hash uses only modifiers with a positive
     * count, via getModifiersHash.
     */
    override fun hashCode(): Int = ((((((description.hashCode() * 31 +
            cost.hashCode()) * 31 +
            oldCost.hashCode()) * 31 +
            bonuses.hashCode()) * 31 +
            parameterId) * 31 +
            getModifiersHash()) * 31) +
            specialOffers.fold(0) { acc, cartSpecialOffer -> acc + cartSpecialOffer.hashCode() }

    fun isContainOnlyOneOneReqModifiers(): Boolean {
        val oneOneReqModifiers = categoryModifiers.filterTo(arrayListOf()) { it.isOnlyOneRequired() }
        // An empty category list also yields true, since both lists are then empty.
        return oneOneReqModifiers == categoryModifiers
    }

    val isHaveModifiers: Boolean
        get() = categoryModifiers.isNotNullOrEmpty()

    fun isOneOneModifiersFree(): Boolean {
        if (!isContainOnlyOneOneReqModifiers()) return false

        if (categoryModifiers.isEmpty()) return true

        // Free means no modifier of any category has a positive cost
        return categoryModifiers.all {
            val modifiers = it.modifiers
            if (modifiers.isNullOrEmpty()) true
            else
                modifiers.all { modifier ->
                    if (modifier?.cost == null) {
                        // A missing cost is reported to Crashlytics and then treated as 0, so that
                        // modifier counts as free.
                        CrashlyticsManager.logThrowable(Throwable("Modifiers cost == null"))
                    }
                    (modifier?.cost ?: 0.0) <= 0.0
                }
        }
    }

    fun isRequiredModifiers(): Boolean {
        return isHaveModifiers && categoryModifiers.any { it.isRequired() }
    }

    /**
     * True when ids match and every modifier id found on both sides has equal counts. Modifiers
     * present on only one side do not affect the result.
     */
    fun sameWithParameter(parameter: FoodParameter): Boolean {
        return if (this.parameterId != parameter.parameterId) false
        else if (parameter.isHaveModifiers.not() && this.isHaveModifiers.not()) true
        else if (this.isHaveModifiers && parameter.isHaveModifiers.not()) false
        else if (parameter.isHaveModifiers && this.isHaveModifiers.not()) false
        else {
            val thismodifiers = categoryModifiers.flatMapTo(arrayListOf()) { it.modifiers.orEmpty() }
            val parammodifiers = parameter.categoryModifiers.flatMapTo(arrayListOf()) { it.modifiers.orEmpty() }

            thismodifiers.all { modifier ->
                parammodifiers.all { otherModifier ->
                    if (modifier?.id == otherModifier?.id) (modifier?.count == otherModifier?.count)
                    else true
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FoodParameter> {
        override fun createFromParcel(parcel: Parcel): FoodParameter {
            return FoodParameter(parcel)
        }

        override fun newArray(size: Int): Array<FoodParameter?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(description)
            writeDouble(cost)
            writeDouble(oldCost)
            writeDouble(bonuses)
            writeInt(parameterId)
            // A null list is written as an empty array, so the reader always finds an array.
            writeIntArray(modifiersGroupsId?.toIntArray() ?: IntArray(0))
            writeTypedList(categoryModifiers)
            writeTypedList(specialOffers)
        }
    }

    public override fun clone(): FoodParameter {
        // super.clone copies fields shallowly. The lists are then replaced, and the
        // categoryModifiers setter clones the already-cloned categories once more.
        val clone = super.clone()
        clone as FoodParameter
        clone.categoryModifiers = categoryModifiers.map {
            it.clone()
        }.toMutableList()
        clone.specialOffers = specialOffers.map {
            it.clone()
        }.toMutableList()

        return clone
    }

    private fun getPriceWithMultipliers(
        count: Int,
        price: Double,
        modifierPrice: Double,
        modifiersMultiplier: Boolean
    ): Double {
        val countMultiplier = if (modifiersMultiplier) count else 1
        // For example, price 100, modifiers 20 and count 3 give 320 when modifiersMultiplier is
        // false.
        return price * count + (modifierPrice * countMultiplier)
    }

    /**
     * Used when modifiers are excluded, so only cost times count remains.
     */
    private fun getPriceWithoutMultipliers(count: Int, price: Double) = price * count
}
