/*
 * Holds three boolean flags for a dish under their JSON names; Food.isOnlyInforming reads
 * onlyInforming. In a Parcel each flag travels as one byte, 1 or 0, and the Parcel constructor
 * reads the three bytes back in the same order that writeToParcel writes them.
 */
package com.norneno.data.dto.foods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FoodOptions(
    @SerializedName("recommend") val recommend: Boolean = false,
    @SerializedName("hide_cost_if_zero") val hideCostIfZero: Boolean = false,
    @SerializedName("only_informing") val onlyInforming: Boolean = false
) : Parcelable {
    /**
     * Any nonzero byte reads as true. The order is recommend, hideCostIfZero, onlyInforming.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (recommend) 1 else 0)
        parcel.writeByte(if (hideCostIfZero) 1 else 0)
        parcel.writeByte(if (onlyInforming) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FoodOptions> {
        override fun createFromParcel(parcel: Parcel): FoodOptions {
            return FoodOptions(parcel)
        }

        override fun newArray(size: Int): Array<FoodOptions?> {
            return arrayOfNulls(size)
        }
    }
}
