/*
 * Writes enums, dates and SparseIntArrays to a Parcel, and reads dates and arrays back in the same
 * order they were written.
 */
package parcels

import android.os.Parcel
import android.util.SparseIntArray
import java.util.Date

object ParcelUtils {

    /**
     * Writes the enum's name, or null; readers take it back with readString() and valueOf.
     */
    fun writeEnum(parcel: Parcel, value: Enum<*>?) {
        parcel.writeString(value?.name)
    }
}

fun Parcel.writeEnum(value: Enum<*>?) = ParcelUtils.writeEnum(this, value)

/**
 * -1 marks a null date, so a Date at exactly -1 ms reads back as null.
 */
private const val NO_DATE = -1L

fun writeDate(parcel: Parcel, date: Date?) {
    parcel.writeLong(date?.time ?: NO_DATE)
}

fun Parcel.readDate(): Date? = readLong().takeIf { it != NO_DATE }?.let { Date(it) }

fun writeSparseArray(parcel: Parcel, array: SparseIntArray?) {
    // A null array is written as size 0 and reads back as an empty array, not null.
    val size = array?.size() ?: 0
    parcel.writeInt(size)
    for (i in 0 until size) {
        parcel.writeInt(array!!.keyAt(i))
        parcel.writeInt(array.valueAt(i))
    }
}

fun Parcel.readSparseArray(): SparseIntArray {
    val size = readInt()
    val array = SparseIntArray(size)
    repeat(size) { array.put(readInt(), readInt()) }
    return array
}
