/*
 * Carries a work time as a string list and as one string, from JSON and through Android Parcels.
 */
package com.norneno.data.dto.sale

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SaleWorkTime(
    @SerializedName("splitted") val splitted: List<String>?,
    @SerializedName("glued") val glued: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString()
    )

    /**
     * Writes the list before the string; the Parcel constructor must read them in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(splitted)
        parcel.writeString(glued)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, which Android looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<SaleWorkTime> {
        override fun createFromParcel(parcel: Parcel): SaleWorkTime {
            return SaleWorkTime(parcel)
        }

        override fun newArray(size: Int): Array<SaleWorkTime?> {
            return arrayOfNulls(size)
        }
    }
}
