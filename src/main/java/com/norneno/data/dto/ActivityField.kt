/*
 * Lists the activity kinds, mapped by Gson from lowercase JSON strings.
 */
package com.norneno.data.dto

import java.io.Serializable

import com.google.gson.annotations.SerializedName

enum class ActivityField : Serializable {
    @SerializedName("food_and_drink") FOOD_AND_DRINK,
    @SerializedName("flowers") FLOWERS,
    @SerializedName("other") OTHER
}
