/*
 * Holds up to three image strings, built by Gson from JSON and sent across components as a
 * Parcelable. The Parcel constructor mirrors the write order: portrait, landscape, original.
 */
package com.norneno.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("portrait") val portrait: String? = null,
    @SerializedName("landscape") val landscape: String? = null,
    @SerializedName("original") val original: String? = null,
) : Parcelable {

    /**
     * Tries original first, then portrait, and skips values that are null or empty. For example,
     * original "" with portrait "p.jpg" gives "p.jpg". Landscape is returned without a check, even
     * when it is empty.
     */
    val originalImage: String?
        get() = when {
            original.isNullOrEmpty().not() -> original
            portrait.isNullOrEmpty().not() -> portrait
            else -> landscape
        }

    /**
     * A null read becomes "", so a parcelled null comes back empty. originalImage treats both
     * cases the same way.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(portrait)
        parcel.writeString(landscape)
        parcel.writeString(original)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
