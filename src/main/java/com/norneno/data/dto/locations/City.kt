/*
 * Gson-read city with nested districts, pickup addresses and coordinates.
 */
package com.norneno.data.dto.locations

import com.norneno.data.dto.BaseCoordinates
import com.norneno.data.dto.pickup.PickupAddress
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Absent JSON keys leave the nullable fields null; districts and pickupAddresses are var, so
 * callers can replace them.
 */
data class City(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("timezone") val timeZone: String,
        @SerializedName("districts") var districts: ArrayList<District>?,
        @SerializedName("pickups") var pickupAddresses: List<PickupAddress>?,
        @SerializedName("coordinates") val coordinates: BaseCoordinates?) : Serializable
