/*
 * Carries two optional flags parsed by Gson that can also travel through a Parcel between Android
 * components.
 */
package com.norneno.data.dto.bonuses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BonusItem(
    @field:SerializedName("accrual") var accrual: Boolean?,
    @field:SerializedName("withdraw") var withdraw: Boolean?
) : Parcelable {

    /**
     * Reads values in the order writeToParcel wrote them, accrual then withdraw; changing one
     * order without the other swaps the flags.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
    ) {
    }

    /**
     * writeValue also accepts null, so an unset flag comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(accrual)
        parcel.writeValue(withdraw)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BonusItem> {
        override fun createFromParcel(parcel: Parcel): BonusItem = BonusItem(parcel)

        override fun newArray(size: Int): Array<BonusItem?> = arrayOfNulls(size)
    }

}
