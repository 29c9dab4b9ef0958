/*
 * Groups a Url and a D3SField, both filled by Gson, and makes the pair Parcelable so it can be
 * passed through an Android Parcel. writeToParcel and the Parcel constructor must stay in step
 * field by field.
 */
package com.norneno.data.dto.payment

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class D3S() : Parcelable, Serializable {

    @SerializedName("urls")
    var url: Url? = null

    @SerializedName("fields")
    var fields: D3SField? = null

    constructor(parcel: Parcel) : this() {
        // Reads back in the same order writeToParcel writes: url first, then fields. Swapping
        // either side would feed one type's bytes to the other's CREATOR. A null written by
        // writeParcelable reads back as null.
        url = parcel.readParcelable(D3S::class.java.classLoader)
        fields = parcel.readParcelable(D3S::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(url, flags)
        parcel.writeParcelable(fields, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<D3S> {
        override fun createFromParcel(parcel: Parcel): D3S {
            return D3S(parcel)
        }

        override fun newArray(size: Int): Array<D3S?> {
            return arrayOfNulls(size)
        }
    }
}
