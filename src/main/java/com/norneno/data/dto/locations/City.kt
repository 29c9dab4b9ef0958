package com.norneno.data.dto.locations

import com.norneno.data.dto.BaseCoordinates
import com.norneno.data.dto.pickup.PickupAddress
import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

/**
 * Serializable so it can be passed between screens; districts and pickups may be null and are
 * mutable.
 */
data class City(
        @JsonKey("id") val id: Int,
        @JsonKey("name") val name: String,
        @JsonKey("timezone") val timeZone: String,
        @JsonKey("districts") var districts: ArrayList<District>?,
        @JsonKey("pickups") var pickupAddresses: List<PickupAddress>?,
        @JsonKey("coordinates") val coordinates: BaseCoordinates?) : Serializable
