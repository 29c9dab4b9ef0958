/*
 * Holds two nullable URL strings that Gson reads from the "action" and "check" keys, and makes
 * them Parcelable so they can be passed through an Android Parcel.
 */
package com.norneno.data.dto.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Url() : Parcelable {

    @SerializedName("action")
    var urlAction: String? = null

    @SerializedName("check")
    var checkAction: String? = null

    constructor(parcel: Parcel) : this() {
        // The order must match writeToParcel, action first and then check. Because both fields are
        // strings, a swap would not fail and would silently exchange the two URLs.
        urlAction = parcel.readString()
        checkAction = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(urlAction)
        parcel.writeString(checkAction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Url> {
        override fun createFromParcel(parcel: Parcel): Url {
            return Url(parcel)
        }

        override fun newArray(size: Int): Array<Url?> {
            return arrayOfNulls(size)
        }
    }
}
