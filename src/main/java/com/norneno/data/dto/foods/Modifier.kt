/*
 * Modifier is a priced add-on with an id, name, cost and optional vendor code, and it inherits
 * nutrition values and a count from Macros. It is written to a parcel in the order id, name, cost,
 * vendorCode, count. Prices are worked out from cost minus percentage special offers, and equality
 * takes the count into account.
 */
package com.norneno.data.dto.foods

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import utils.round
import java.io.Serializable

data class Modifier(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("cost") val cost: Double = 0.0,
    @SerializedName("vendor_code") val vendorCode: String? = null
) : Macros(), Cloneable, Parcelable, Serializable {

    /**
     * The count is read last, after the primary constructor runs, and is applied through
     * setItemCount to match the write order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readDouble(),
        parcel.readString()
    ) {
        setItemCount(parcel.readInt())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeDouble(cost)
        parcel.writeString(vendorCode)
        parcel.writeInt(count)
    }

    public override fun clone(): Modifier = super.clone() as Modifier

    override fun describeContents(): Int = 0

    fun getCalculatedOldPrice(): Double = cost

    /**
     * Each offer whose showInOldPrice is true (not null or false) removes discountAmount percent
     * of cost, and the total is rounded. For example, with cost 200 and offers of 10 and 15, the
     * discount is 20+30=50 and the result is 150. A negative result becomes 0.
     */
    fun getCalculatedPrice(parameter: FoodParameter, useOriginalPrice: Boolean = false): Double {
        return when {
            useOriginalPrice -> cost
            else -> {
                val newPrice = parameter.specialOffers
                    .filter { it.showInOldPrice == true }
                    .sumByDouble { it.discountAmount.toDouble() * cost / 100 }
                    .round()
                (cost - newPrice).takeIf { it >= 0 } ?: .0
            }
        }
    }

    /**
     * For example, position 2, name "Cheese" and count 3 give "2. Cheese * 3", while a count of 1
     * or less gives "2. Cheese".
     */
    fun modifierDescription(position: Int): String = "$position. $name"
        .takeIf { count > 1 }?.let { "$it * ${count}" }
        ?: "$position. $name"

    /**
     * Matches on id and name only and ignores cost, count and vendor code, so it is looser than
     * equals.
     */
    fun sameWithModifier(modifier: Modifier?): Boolean {
        return modifier != null && modifier.id == id && modifier.name == name
    }

    /**
     * The count is compared as well, so the same modifier with a different count is not equal.
     * hashCode mixes the same five values to stay consistent with this, and the nutrition values
     * are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Modifier

        if (id != other.id) return false
        if (name != other.name) return false
        if (cost != other.cost) return false
        if (count != other.count) return false
        if (vendorCode != other.vendorCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + cost.hashCode()
        result = 31 * result + count
        result = 31 * result + (vendorCode?.hashCode() ?: 0)
        return result
    }

    /**
     * Leaves out the count, even though equals uses it.
     */
    override fun toString(): String =
        "Modifier(id=$id, name=$name, cost=$cost, vendorCode=$vendorCode)"

    companion object CREATOR : Parcelable.Creator<Modifier> {
        override fun createFromParcel(parcel: Parcel): Modifier {
            return Modifier(parcel)
        }

        override fun newArray(size: Int): Array<Modifier?> {
            return arrayOfNulls(size)
        }
    }
}
