/*
 * Wraps the rounding rule that Gson reads from the round key.
 */
package com.norneno.data.dto.locations

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CityCurrency(@SerializedName("round") val round: CityRound) : Serializable
