package com.norneno.data.dto.locations

import k9.JsonKey

/**
 * Wraps only the rounding rule applied to prices in a city.
 */
data class CityCurrency(@JsonKey("round") val round: CityRound)
