/*
 * Carries four boolean cart flags read by Gson and passes them between Android components as a
 * Parcelable, one byte per flag.
 */
package com.norneno.data.dto.foods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CartSettings(
    @SerializedName("minimum_sum") val minimumSum: Boolean,
    @SerializedName("discount") val discount: Boolean,
    @SerializedName("free_delivery") val freeDelivery: Boolean,
    @SerializedName("modifiers_multiplier") val modifiersMultiplier: Boolean,
) : Parcelable, Cloneable {

    /**
     * Reads the flags in the same order writeToParcel writes them, and any nonzero byte counts as
     * true, so reordering either side swaps flags.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (minimumSum) 1 else 0)
        parcel.writeByte(if (discount) 1 else 0)
        parcel.writeByte(if (freeDelivery) 1 else 0)
        parcel.writeByte(if (modifiersMultiplier) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): CartSettings {
        // The shallow copy from Object.clone is enough here because every field is an immutable
        // Boolean.
        return super.clone() as CartSettings
    }

    companion object CREATOR : Parcelable.Creator<CartSettings> {
        override fun createFromParcel(parcel: Parcel): CartSettings {
            return CartSettings(parcel)
        }

        override fun newArray(size: Int): Array<CartSettings?> {
            return arrayOfNulls(size)
        }
    }
}
