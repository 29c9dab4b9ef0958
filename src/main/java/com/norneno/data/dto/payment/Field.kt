/*
 * Holds one nullable success flag and one status text, both filled by Gson, and makes the object
 * Parcelable. Each field's write and read calls must stay in the same order.
 */
package com.norneno.data.dto.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Field() : Parcelable {

    @SerializedName("success")
    var success: Boolean? = null

    @SerializedName("status")
    var status: String? = null

    constructor(parcel: Parcel) : this() {
        // writeValue and readValue keep a null Boolean as null, which a primitive boolean write
        // could not. The safe cast yields null if the stored value is not a Boolean.
        success = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        status = parcel.readString()
    }

    /**
     * With both fields unset, this gives "Success: null Status: null".
     */
    override fun toString(): String {
        return "Success: $success Status: $status"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(success)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Field> {
        override fun createFromParcel(parcel: Parcel): Field {
            return Field(parcel)
        }

        override fun newArray(size: Int): Array<Field?> {
            return arrayOfNulls(size)
        }
    }
}
