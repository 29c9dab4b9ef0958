/*
 * Carries a nullable longitude and latitude read from JSON.
 */
package com.norneno.data.dto

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class BaseCoordinates(
    @SerializedName("longitude")  val longitude: Float?,
    @SerializedName("latitude") val latitude: Float?
) : Serializable {
    /**
     * Both must be non-null and above zero, so (0, 0) or any negative coordinate counts as unset.
     */
    fun areInitCoordinates(): Boolean {
        return latitude != null && latitude > 0 && longitude != null && longitude > 0
    }
}
