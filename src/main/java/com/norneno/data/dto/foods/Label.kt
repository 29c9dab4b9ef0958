/*
 * Label holds a label's id, name and hex color strings as read from JSON by Gson, and can pass
 * between Android components as a Parcelable or a Serializable. The parcel constructor reads
 * values in the same order writeToParcel writes them: the int id, then the name, text color and
 * background color strings. The color getters add "#" in front and fall back to "FFFFFF".
 */
package com.norneno.data.dto.foods

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

private const val PREFIX_COLOR = "#"

data class Label(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("text_color") private val textColor: String,
    @SerializedName("background_color") private val bgColor: String?
) : Serializable, Parcelable, Cloneable {

    /**
     * Null strings read from the parcel become "", so a null bgColor written out comes back empty,
     * and getBgColorInt treats that the same as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(textColor)
        parcel.writeString(bgColor)
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Label = super.clone() as Label

    override fun describeContents(): Int = 0

    /**
     * Only a null or empty bgColor falls back to "FFFFFF"; any other string goes straight to
     * Color.parseColor.
     */
    fun getBgColorInt(): Int = Color.parseColor(PREFIX_COLOR + (bgColor?.takeIf { it.isNotEmpty() } ?: "FFFFFF"))

    /**
     * For example, "FF0000" parses as "#FF0000", while a string Color.parseColor rejects is caught
     * and "#FFFFFF" is used instead.
     */
    fun getTextColorInt(): Int {
        return try {
            Color.parseColor(PREFIX_COLOR + textColor)
        } catch (e: IllegalArgumentException) {
            Color.parseColor(PREFIX_COLOR + "FFFFFF")
        }
    }

    /**
     * A companion named CREATOR is the static CREATOR field that Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<Label> {
        override fun createFromParcel(parcel: Parcel): Label {
            return Label(parcel)
        }

        override fun newArray(size: Int): Array<Label?> {
            return arrayOfNulls(size)
        }
    }
}
