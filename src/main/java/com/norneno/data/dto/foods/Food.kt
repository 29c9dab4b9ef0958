/*
 * Holds a dish read from JSON through Gson field names and passes it between Android components as
 * a Parcelable. Besides the JSON fields it keeps client-side state: which parameter is chosen, a
 * count per parameter keyed by parameter id, a modifier count and a list of labels. Every counting
 * method acts on the parameter that chosenParameterPosition currently points at, so select the
 * parameter before changing counts. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and clone gives the copy its own parameter list.
 */
package com.norneno.data.dto.foods

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseIntArray

import items.UniqueParameterItem

import com.norneno.data.dto.BaseNomenclature
import com.norneno.data.dto.Image
import com.norneno.data.dto.bonuses.BonusItem
import com.norneno.data.dto.sale.SaleWorkTime

import com.google.gson.annotations.SerializedName

import parcels.readDate
import parcels.readSparseArray
import parcels.writeDate
import parcels.writeSparseArray

data class Food(
    var index: Int = 0,
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String = "",
    @SerializedName("parameters") var parameters: MutableList<FoodParameter>? = null,
    @SerializedName("category_id") var categoryId: Int = 0,
    @SerializedName("description") val description: String = "",
    @SerializedName("options") val options: FoodOptions? = null,
    @SerializedName("popular_sort") val popularSort: Int = 0,
    @SerializedName("images") var image: Image? = null,
    @SerializedName("labels_ids") var labelsId: List<Int>? = null,
    @SerializedName("cart_settings") val cartSettings: CartSettings? = null,
    @SerializedName("bonuses_settings") val bonuses: BonusItem? = null,
    @SerializedName("published") private val published: Boolean = true,
    ) : BaseNomenclature(), Parcelable, UniqueParameterItem, Cloneable {

    /**
     * Kept apart from labelsId and carried through the parcel; if the parcel holds no list it
     * reads back as an empty list.
     */
    var labels: List<Label> = mutableListOf()

    /**
     * Maps a parameterId to a count. SparseIntArray.get returns 0 for an id that was never put, so
     * parameters never counted read as zero.
     */
    private var parameterCountArray: SparseIntArray = SparseIntArray()
    var modifierCount: Int = 0

    var chosenParameterPosition = 0
    /**
     * Needs parameters to be non-null and non-empty. The getter clamps the stored position and
     * writes the clamped value back: with three parameters and position 5, the position becomes 2
     * and the third parameter is returned.
     */
    var chosenParameter: FoodParameter
        get() {
            // позиция приводится к границам списка параметров
            if (chosenParameterPosition < 0) chosenParameterPosition = 0
            if (chosenParameterPosition >= parameters!!.size) chosenParameterPosition = parameters!!.size - 1
            return parameters!![chosenParameterPosition]
        }
        set(value) {
            // indexOf matches by equals; a value that is not in the list leaves the selection
            // unchanged.
            val pos = parameters!!.indexOf(value)
            if (pos >= 0) chosenParameterPosition = pos
        }


    val chosenParameterId: Int
            get() {
                return chosenParameter.parameterId
            }

    /**
     * Reads and writes only the chosen parameter's count. With parameter ids 10 and 20 and
     * position 1, setting 3 stores {20: 3}; moving to position 0 then reads 0.
     */
    var parameterCount: Int
        set(value) {
            parameterCountArray.put(chosenParameterId, value)
        }
        get() = parameterCountArray.get(chosenParameterId)

    fun clearParameterCount() {
        parameterCountArray.clear()
    }

    /**
     * Stops at zero: a count of 0 stays 0.
     */
    fun decParameterCount() {
        val count = parameterCountArray.get(chosenParameterId)
        if (count > 0) {
            parameterCountArray.put(chosenParameterId, count - 1)
        }
    }

    fun incParameterCount() {
        // No upper bound is applied.
        val count = parameterCountArray.get(chosenParameterId) + 1
        parameterCountArray.put(chosenParameterId, count)
    }

    /**
     * True as soon as one parameter reports modifiers; a null or empty list gives false.
     */
    fun isAnyParameterHaveModifier(): Boolean {
        if (parameters == null || parameters!!.isEmpty()) {
            return false
        }
        for (parameter in parameters!!) {
            if (parameter.isHaveModifiers) {
                return true
            }
        }
        return false
    }

    fun isChosenParameterWithModifiers(): Boolean {
        return chosenParameter.getModifiersCount() > 0
    }

    fun isHasMoreOneParameters(): Boolean {
        return (parameters?.size ?: 0) > 1
    }

    fun isOnlyInforming(): Boolean {
        return options?.onlyInforming ?: false
    }

    fun isPublished(): Boolean {
        // блюдо считаем видимым ТОЛЬКО если публикация блюда включена
        // и оно видимо по общим условиям показа
        if (!published) {
            return false
        }
        return isItVisible()
    }

    /**
     * Items are told apart by the dish id.
     */
    override val uniqueParameter: Int
        get() = id

    /**
     * Reads values back in the same order writeToParcel writes them, so a field added to one must
     * go in the other at the same place.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(FoodParameter.CREATOR),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readParcelable(FoodOptions::class.java.classLoader),
        parcel.readInt(),
        parcel.readParcelable(Image::class.java.classLoader),
        parcel.createIntArray()?.toList(),
        parcel.readParcelable(CartSettings::class.java.classLoader),
        parcel.readParcelable(BonusItem::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
    ) {
        // Fields set after construction follow the primary-constructor fields in the parcel.
        dateAvailable = parcel.readDate()
        dateExpiration = parcel.readDate()
        daysOfWeek = parcel.readParcelable(DaysOfWeek::class.java.classLoader)
        timePeriod = parcel.readParcelable(SaleWorkTime::class.java.classLoader)
        hideForDistrictsIds = parcel.createIntArray()?.toList()
        hideForPickupsIds = parcel.createIntArray()?.toList()
        modifierCount = parcel.readInt()
        labels = parcel.createTypedArrayList(Label.CREATOR)?: mutableListOf()
        chosenParameterPosition = parcel.readInt()
        parameterCountArray = parcel.readSparseArray()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeTypedList(parameters)
        parcel.writeInt(categoryId)
        parcel.writeString(description)
        parcel.writeParcelable(options, flags)
        parcel.writeInt(popularSort)
        parcel.writeParcelable(image, flags)
        // A null labelsId is written as an empty array, so after a round trip it comes back as an
        // empty list, not null.
        parcel.writeIntArray(labelsId?.toIntArray() ?: intArrayOf())
        parcel.writeParcelable(cartSettings, flags)
        parcel.writeParcelable(bonuses, flags)
        // Written as 1 or 0; the reader treats any nonzero byte as true.
        parcel.writeByte((if (published) 1 else 0).toByte())
        writeDate(parcel, dateAvailable)
        writeDate(parcel, dateExpiration)
        parcel.writeParcelable(daysOfWeek, flags)
        parcel.writeParcelable(timePeriod, flags)
        parcel.writeIntArray(hideForDistrictsIds?.toIntArray())
        parcel.writeIntArray(hideForPickupsIds?.toIntArray())
        parcel.writeInt(modifierCount)
        parcel.writeTypedList(labels)
        parcel.writeInt(chosenParameterPosition)
        // Must stay the last write, matching readSparseArray at the end of the Parcel constructor.
        writeSparseArray(parcel, parameterCountArray)
    }

    override fun describeContents(): Int {
        return 0
    }

    public override fun clone(): Food {
        // super.clone copies fields shallowly, so the parameters field is replaced next by a list
        // of cloned items.
        val clone = super.clone() as Food
        clone.parameters = parameters?.map { it.clone() }?.toMutableList()
        // Because the copies equal the originals, the setter finds the same position and the
        // selection is kept. A dish without parameters has no selection.
        if (!parameters.isNullOrEmpty()) clone.chosenParameter = chosenParameter.clone()
        return clone
    }

    companion object CREATOR : Parcelable.Creator<Food> {
        override fun createFromParcel(parcel: Parcel): Food {
            return Food(parcel)
        }

        override fun newArray(size: Int): Array<Food?> {
            return arrayOfNulls(size)
        }
    }

}
