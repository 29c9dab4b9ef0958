/*
 * Carries the current and next authentication methods, read from the current and next JSON keys
 * and parceled as two enum entries in that order.
 */
package com.norneno.data.dto.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import parcels.ParcelUtils

data class AuthMethods(
    @SerializedName("current") val current: AuthMethodTypes?,
    @SerializedName("next") val next: AuthMethodTypes?
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readType(), parcel.readType())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeEnum(parcel, current)
        ParcelUtils.writeEnum(parcel, next)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AuthMethods> {
        /**
         * Any string that is not a constant name, including a missing one, makes valueOf throw,
         * and the catch returns null.
         */
        private fun Parcel.readType() =
            try {
                AuthMethodTypes.valueOf(readString() ?: "")
            } catch (e: Exception) {
                null
            }

        override fun createFromParcel(parcel: Parcel) = AuthMethods(parcel)

        override fun newArray(size: Int) = arrayOfNulls<AuthMethods?>(size)
    }
}
