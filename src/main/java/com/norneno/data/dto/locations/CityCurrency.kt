package com.norneno.data.dto.locations

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Wraps only the rounding rule applied to prices in a city.
 */
data class CityCurrency(@JsonKey("round") val round: CityRound) : Serializable
