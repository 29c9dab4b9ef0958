/*
 * Carries error texts for name and birth date plus a gender. Gson builds it from JSON, and it
 * travels between Android components as a Parcelable. The Parcel constructor reads the fields in
 * the same order that writeToParcel writes them.
 */
package com.norneno.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import parcels.writeEnum

data class FieldError(
    @SerializedName("name")
    val name: String?,
    @SerializedName("date_of_birth")
    val dateOfBirth: String?,
    @SerializedName("gender")
    val gender: Gender?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        readGender(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(dateOfBirth)
        parcel.writeEnum(gender)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FieldError> {
        /**
         * Any gender string that valueOf rejects becomes null instead of throwing. This includes a
         * null read, which falls back to "".
         */
        private fun readGender(parcel: Parcel): Gender? = try {
            Gender.valueOf(parcel.readString() ?: "")
        } catch (e: Exception) {
            null
        }

        override fun createFromParcel(parcel: Parcel): FieldError {
            return FieldError(parcel)
        }

        override fun newArray(size: Int): Array<FieldError?> {
            return arrayOfNulls(size)
        }
    }
}
