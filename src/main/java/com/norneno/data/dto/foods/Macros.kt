/*
 * Macros adds nullable nutrition strings to BaseFoodItem so that subclasses such as Modifier
 * inherit them.
 */
package com.norneno.data.dto.foods

import com.google.gson.annotations.SerializedName

open class Macros : BaseFoodItem() {
    @SerializedName("proteins") var proteins: String? = null
    @SerializedName("fats") var fats: String? = null
    @SerializedName("carbohydrates") var carbohydrates: String? = null
    @SerializedName("calories") var calories: String? = null

    fun ifMacros(): Boolean = (!proteins.isNullOrEmpty() && proteins?.toDouble() != 0.0)
            || (!fats.isNullOrEmpty() && fats?.toDouble() != 0.0)
            || (!carbohydrates.isNullOrEmpty() && carbohydrates?.toDouble() != 0.0)
            || (!calories.isNullOrEmpty() && calories?.toDouble() != 0.0)

    fun getMacros(): Macros = this

    /**
     * Overwrites all four values, so an argument left out resets that value to null. Returns this
     * so calls can be chained.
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
