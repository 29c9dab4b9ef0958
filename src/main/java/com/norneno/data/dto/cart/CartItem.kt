/*
 * Holds one cart line built from a Food and the FoodParameter chosen for it, copying display data,
 * category, cart settings and bonuses into the entry itself. The same fields travel through a
 * Parcel in one fixed order and are read back by the parcel constructor. clone copies the object
 * shallowly but gives the copy its own chosenParameter, which hashWithOfferId relies on when it
 * blanks or strips fields before hashing. diffId, getHash and isClone compare items at different
 * strengths: isClone ignores count and creation time, while getHash includes both.
 */
package com.norneno.data.dto.cart

import android.os.Parcel
import android.os.Parcelable
import com.norneno.data.dto.bonuses.BonusItem
import com.norneno.data.dto.foods.CartSettings
import com.norneno.data.dto.foods.Food
import com.norneno.data.dto.foods.FoodParameter
import diff.DiffItem
import com.google.gson.Gson
import java.io.Serializable
import java.math.BigInteger
import java.security.MessageDigest

class CartItem :
        Parcelable,
        Serializable,
        Cloneable,
        DiffItem {

    /**
     * Set only by the Food constructor, refresh and the parcel constructor, like the other fields
     * with a private setter.
     */
    var foodId: Int = 0
        private set
    /**
     * Neither Food path sets this, so it stays false unless a caller assigns it; refresh leaves it
     * as it is, and parceling keeps it.
     */
    var isFreeItem: Boolean = false
    lateinit var offerId: String
    /**
     * Creation time in milliseconds; it is part of diffId, so two entries with the same parameter
     * added at different times stay apart.
     */
    var timestampCreate: Long = 0L
    lateinit var name: String
        private set
    lateinit var description: String
        private set
    var image: String? = null
        private set
    var categoryId: Int = 0
        private set

    lateinit var chosenParameter: FoodParameter
    lateinit var cartSettings: CartSettings
    var bonuses: BonusItem? = null
        private set
    var count: Int = 0

    /**
     * Copied from the chosen parameter; the parcel form does not store it but rebuilds it from
     * chosenParameter.
     */
    var parameterId: Int = 0
        private set

    constructor(
        iFood: Food,
        iChosenParameter: FoodParameter,
        iCount: Int = 1
    ) {

        // A new entry starts with offerId "0" and the current time, while isFreeItem keeps its
        // default of false.
        this.offerId = "0"
        this.timestampCreate = System.currentTimeMillis()
        this.name = iFood.name
        this.description = iFood.description
        this.image = iFood.image?.portrait
        this.categoryId = iFood.categoryId
        // Stores a clone of the given parameter, not the caller's instance, because offers are
        // later added to and cleared from it.
        this.chosenParameter = iChosenParameter.clone()
        this.parameterId = iChosenParameter.parameterId
        // A food without cart settings gets settings with all four flags false.
        this.cartSettings = iFood.cartSettings?.let {
            CartSettings(it.minimumSum, it.discount, it.freeDelivery, it.modifiersMultiplier)
        } ?: CartSettings(false, false, false, false)
        this.bonuses = iFood.bonuses?.let { BonusItem(it.accrual, it.withdraw) }
        this.count = iCount
        this.foodId = iFood.id
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) {
        this.foodId = parcel.readInt()
        this.name = parcel.readString().orEmpty()
        this.description = parcel.readString().orEmpty()
        this.image = parcel.readString()
        this.categoryId = parcel.readInt()
        this.bonuses = parcel.readParcelable(BonusItem::class.java.classLoader)
        // chosenParameter and cartSettings are asserted non-null, so a parcel lacking either one
        // throws here.
        this.chosenParameter = parcel.readParcelable(FoodParameter::class.java.classLoader)!!
        this.parameterId = chosenParameter.parameterId
        this.cartSettings = parcel.readParcelable(CartSettings::class.java.classLoader)!!
        this.count = parcel.readInt()
        this.isFreeItem = parcel.readByte() != 0.toByte()
        // A missing offerId falls back to "0", the same value a new entry gets.
        this.offerId = parcel.readString() ?: "0"
        this.timestampCreate = parcel.readLong()
    }

    fun addSpecialOffers(cartSpecialOffer: CartSpecialOffer){
        chosenParameter.addSpecialOffers(cartSpecialOffer)
    }

    fun clearItemOffers(){
        chosenParameter.clearItemOffers()
    }

    fun decCount() {
        // Stops at zero, so decrementing an empty count does nothing.
        if (count > 0) {
            --count
        }
    }

    // MD5 of the JSON form of a copy without creation time and count
    fun hashWithOfferId(needOfferID: Boolean = false, needOffers: Boolean = true): String {
        // Works on a clone that has its own chosenParameter, so clearing offers below leaves this
        // item untouched.
        val c = clone()
        c.timestampCreate = 0L
        c.count = 0
        if(!needOfferID){
            c.offerId = ""
        }
        if(!needOffers){
            c.chosenParameter.clearItemOffers();
        }
        val s = Gson().toJson(c)
        val md = MessageDigest.getInstance("MD5")
        val digest: ByteArray = md.digest(s.toByteArray())
        val bigInt = BigInteger(1, digest)
        // BigInteger drops leading zero digits, so a digest starting with byte 0x0A prints only 31
        // hex characters; padStart restores the leading 0 to keep the result at 32.
        return bigInt.toString(16).padStart(32, '0')
    }

    /**
     * Stays fixed while the parameter, creation time and modifiers are unchanged; for example,
     * parameter hash 2, time hash 7 and modifiers hash 3 give (2*31+7)*31+3 = 2142.
     */
    override val diffId: Int
        get() = (parameterId.hashCode() * 31 + timestampCreate.hashCode()) * 31 + chosenParameter.getModifiersHash()

    /**
     * Folds every field, count and creation time included, into a chain with multiplier 31, so a
     * change in quantity alters this hash while diffId stays put.
     */
    override fun getHash(): Int {
        var result = parameterId
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        // the image only takes part when present
        image?.let { result = 31 * result + it.hashCode() }
        result = 31 * result + 0
        result = 31 * result + categoryId
        result = 31 * result + parameterId
        result = 31 * result + chosenParameter.hashCode()
        result = 31 * result + cartSettings.hashCode()
        result = 31 * result + (bonuses?.hashCode() ?: 0)
        result = 31 * result + count
        result = 31 * result + isFreeItem.hashCode()
        result = 31 * result + offerId.hashCode()
        result = 31 * result + timestampCreate.hashCode()
        result = 31 * result + foodId
        return result
    }

    fun incCount() {
        ++count
    }

    /**
     * Compares every identifying field but skips count and timestampCreate, so two entries that
     * differ only in quantity or creation time match.
     */
    fun isClone(other: CartItem): Boolean {
        return name == other.name &&
                description == other.description &&
                image == other.image &&
                categoryId == other.categoryId &&
                parameterId == other.parameterId &&
                chosenParameter == other.chosenParameter &&
                cartSettings == other.cartSettings &&
                bonuses == other.bonuses &&
                isFreeItem == other.isFreeItem &&
                offerId == other.offerId &&
                foodId == other.foodId
    }

    /**
     * Reloads food data into the existing entry and resets count to iCount, which is 1 by default.
     * offerId, isFreeItem and timestampCreate keep their values, so diffId changes only if the
     * parameter or its modifiers do.
     */
    fun refresh(
        iFood: Food,
        iChosenParameter: FoodParameter,
        iCount: Int = 1
    ) {

        this.name = iFood.name
        this.description = iFood.description
        this.image = iFood.image?.portrait
        this.categoryId = iFood.categoryId
        this.chosenParameter = iChosenParameter.clone()
        this.parameterId = iChosenParameter.parameterId
        this.cartSettings = iFood.cartSettings?.let {
            CartSettings(it.minimumSum, it.discount, it.freeDelivery, it.modifiersMultiplier)
        } ?: CartSettings(false, false, false, false)
        this.bonuses = iFood.bonuses?.let { BonusItem(it.accrual, it.withdraw) }
        this.count = iCount
        this.foodId = iFood.id
    }

    /**
     * The write order must match the parcel constructor field for field; parameterId is not
     * written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(foodId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(image)
        parcel.writeInt(categoryId)
        parcel.writeParcelable(bonuses, flags)
        parcel.writeParcelable(chosenParameter, flags)
        parcel.writeParcelable(cartSettings, flags)
        parcel.writeInt(count)
        // The boolean goes out as a byte of 1 or 0 and is read back as true for any nonzero value.
        parcel.writeByte(if (isFreeItem) 1 else 0)
        parcel.writeString(offerId)
        parcel.writeLong(timestampCreate)
    }

    override fun describeContents(): Int = 0

    /**
     * super.clone copies fields shallowly, so the copy shares cartSettings and bonuses with this
     * item; only chosenParameter is replaced by its own clone.
     */
    public override fun clone(): CartItem {
        val i: CartItem = super.clone() as CartItem
        i.chosenParameter = this.chosenParameter.clone()
        i.timestampCreate = this.timestampCreate
        return i
    }

    /**
     * Android's Parcelable lookup uses this companion, named CREATOR, to rebuild single items and
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<CartItem> {
        override fun createFromParcel(parcel: Parcel): CartItem {
            return CartItem(parcel)
        }

        override fun newArray(size: Int): Array<CartItem?> {
            return arrayOfNulls(size)
        }
    }
}
