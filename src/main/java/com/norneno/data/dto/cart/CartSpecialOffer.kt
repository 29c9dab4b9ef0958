/*
 * Describes one special offer attached to a cart item and carries it through a Parcel in a fixed
 * field order, with clone returning a field-by-field copy.
 */
package com.norneno.data.dto.cart

import android.os.Parcel
import android.os.Parcelable

data class CartSpecialOffer(
    val name: String,
    val forCount: Int,
    val discountAmount: Double,
    val type: CartSpecialOfferType,
    val showInOldPrice: Boolean?,
    val isNextItemType: Boolean
) : Cloneable, Parcelable {

    // an unknown or missing type falls back to a fixed discount
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readDouble(),
        try{CartSpecialOfferType.valueOf(parcel.readString()!!)}catch(e : Exception){CartSpecialOfferType.DISCOUNT_FIXED},
        parcel.readInt() == 1,
        parcel.readInt() == 1
    )

    /**
     * Returns the copy made by Object.clone, which the Cloneable marker permits.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): CartSpecialOffer = super.clone() as CartSpecialOffer

    companion object CREATOR : Parcelable.Creator<CartSpecialOffer> {
        override fun createFromParcel(parcel: Parcel): CartSpecialOffer {
            return CartSpecialOffer(parcel)
        }

        override fun newArray(size: Int): Array<CartSpecialOffer?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(forCount)
        parcel.writeDouble(discountAmount)
        // The type is written by its name so the parcel constructor can map it back with valueOf.
        parcel.writeString(type.name)
        // A null showInOldPrice is written as 0, so it reads back as false rather than null.
        parcel.writeInt(if(showInOldPrice == true) 1 else 0)
        parcel.writeInt(if(isNextItemType) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
