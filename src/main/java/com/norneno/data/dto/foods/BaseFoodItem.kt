/*
 * Holds a Gson-serialized item count for subclasses; decCount stops at zero, but setItemCount
 * stores any value, negatives included.
 */
package com.norneno.data.dto.foods

import com.google.gson.annotations.SerializedName

abstract class BaseFoodItem {

    @SerializedName("count")
    var count: Int = 0
        private set

    fun incCount() {
        count += 1
    }

    open fun decCount() {
        if (count > 0) count -= 1
    }

    fun clearCount() {
        count = 0
    }
    fun setItemCount(count: Int) {
        this.count = count
    }
}
