package com.norneno.data.dto.foods

import com.google.gson.annotations.SerializedName as c_2

open class Macros : BaseFoodItem() {
    @c_2("proteins") var proteins: String? = null
    @c_2("fats") var fats: String? = null
    @c_2("carbohydrates") var carbohydrates: String? = null
    @c_2("calories") var calories: String? = null

    fun ifMacros(): Boolean = (!proteins.isNullOrEmpty() && proteins?.toDouble() != 0.0)
            || (!fats.isNullOrEmpty() && fats?.toDouble() != 0.0)
            || (!carbohydrates.isNullOrEmpty() && carbohydrates?.toDouble() != 0.0)
            || (!calories.isNullOrEmpty() && calories?.toDouble() != 0.0)

    fun getMacros(): Macros = this

    /**
     * Every omitted argument resets its field to null, so this replaces all four values rather
     * than merging.
     */
    fun setParams(proteins: String? = null, fats: String? = null, carbohydrates: String? = null,
                  calories: String? = null): Macros {
        this.proteins = proteins
        this.fats = fats
        this.carbohydrates = carbohydrates
        this.calories = calories

        return this
    }
}
