/*
 * Describes a group of modifiers with a selection type and minimum and maximum counts, parsed by
 * Gson, passed as a Parcelable, deep-cloned, and compared in diff lists by id and content hash.
 */
package com.norneno.data.dto.foods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import diff.DiffItem

data class CategoryModifiers(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("modifiers") var modifiers: List<Modifier?>?,
    @SerializedName("type") val selectType: SelectType,
    @SerializedName("minimum") val minimumCount: Int,
    @SerializedName("maximum") val maximumCount: Int,
) : Cloneable, Parcelable, DiffItem {

    /**
     * Field order must mirror writeToParcel; a null name becomes empty and the select type is
     * restored from its enum name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.createTypedArrayList(Modifier.CREATOR),
        readSelectType(parcel.readString()),
        parcel.readInt(),
        parcel.readInt(),
    )

    companion object CREATOR : Parcelable.Creator<CategoryModifiers> {

        // Unknown or missing names fall back to ALL_ONE
        private fun readSelectType(selectModeName: String?): SelectType {
            return try {
                SelectType.valueOf(selectModeName ?: "")
            } catch (e: Exception) {
                SelectType.ALL_ONE
            }
        }

        override fun createFromParcel(parcel: Parcel): CategoryModifiers {
            return CategoryModifiers(parcel)
        }

        override fun newArray(size: Int): Array<CategoryModifiers?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True only when both bounds are 1 and the list holds exactly one modifier, so min 1, max 1
     * with two modifiers gives false, as does a null list.
     */
    fun isOnlyOneRequired() = minimumCount == 1 && maximumCount == 1 && modifiers?.size == 1
    /**
     * Any minimum of 1 or more makes the group required, whatever the maximum.
     */
    fun isRequired(): Boolean = minimumCount >= 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeTypedList(modifiers)
        parcel.writeString(selectType.name)
        parcel.writeInt(minimumCount)
        parcel.writeInt(maximumCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    public override fun clone(): CategoryModifiers {
        // super.clone shares the list reference, so the list is rebuilt from cloned elements to
        // keep the copy independent; null entries stay null.
        return (super.clone() as CategoryModifiers).apply {
            this.modifiers = modifiers?.map {
                it?.clone()
            }?.toList()
        }
    }

    override val diffId: Int
        get() = id

    /**
     * Content hash for diffing comes from the custom hashCode below.
     */
    override fun getHash(): Int {
        return hashCode()
    }

    // Modifiers contribute the plain sum of their hashes
    override fun hashCode(): Int {
        // Because modifier hashes are summed, reordering the list leaves the hash unchanged while
        // equals still compares order, so equal hashes do not imply equal objects.
        return 31 * (31 * (31 * (31 * (31 * id + name.hashCode()) + (modifiers?.sumOf { it?.hashCode() ?: 0 }
            ?: 0)) + selectType.hashCode()) + minimumCount) + maximumCount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other::class.java) return false
        other as CategoryModifiers
        if (id != other.id) return false
        if (name != other.name) return false
        if (modifiers != other.modifiers) return false
        if (selectType != other.selectType) return false
        if (minimumCount != other.minimumCount) return false
        if (maximumCount != other.maximumCount) return false
        return true
    }
}
