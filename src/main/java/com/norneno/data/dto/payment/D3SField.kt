/*
 * Holds two nullable lists of Field objects that Gson reads from the "success" and "fail" keys,
 * and carries them through a Parcel by using Field's CREATOR for each element.
 */
package com.norneno.data.dto.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class D3SField() : Parcelable {

    @SerializedName("success")
    var successFields: List<Field>? = null

    @SerializedName("fail")
    var failFields: List<Field>? = null

    constructor(parcel: Parcel) : this() {
        // Read in the order writeToParcel writes, success before fail. writeTypedList writes a
        // null list as a marker that createTypedArrayList turns back into null, so a null list is
        // not turned into an empty one.
        successFields = parcel.createTypedArrayList(Field)
        failFields = parcel.createTypedArrayList(Field)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(successFields)
        parcel.writeTypedList(failFields)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<D3SField> {
        override fun createFromParcel(parcel: Parcel): D3SField {
            return D3SField(parcel)
        }

        override fun newArray(size: Int): Array<D3SField?> {
            return arrayOfNulls(size)
        }
    }
}
