package com.norneno.data.dto.geolocation

import json.JsonKey

/**
 * Carries only the distance, as a nullable string, without the latitude and longitude that
 * GeoRadiusFields holds.
 */
data class GeoRadiusValues(
    @field:JsonKey("distance") val distance: String?
)
