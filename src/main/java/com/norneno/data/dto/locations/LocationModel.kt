/*
 * Lets a location entry pass between Android components as a Parcelable. CREATOR rebuilds it
 * through the parcel constructor, which must read fields in the order writeToParcel writes them.
 */
package com.norneno.data.dto.locations

import android.os.Parcel
import android.os.Parcelable

data class LocationModel(
    val modelId: String,
    val modelType: LocationModelType,
    val iconResId: Int,
    val name: String
) : Parcelable {

    /**
     * Reads in write order: string, string, int, string. A null string becomes empty, and the type
     * is restored by its enum constant name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        LocationModelType.valueOf(parcel.readString() ?: ""),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modelId)
        parcel.writeString(modelType.name)
        parcel.writeInt(iconResId)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationModel> {
        override fun createFromParcel(parcel: Parcel): LocationModel {
            return LocationModel(parcel)
        }

        override fun newArray(size: Int): Array<LocationModel?> {
            return arrayOfNulls(size)
        }
    }
}
