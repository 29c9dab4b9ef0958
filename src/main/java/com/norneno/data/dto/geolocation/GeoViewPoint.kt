package com.norneno.data.dto.geolocation

/**
 * A view point is a field name with a format, the same shape as [GeoMutablesCoordinates].
 */
typealias GeoViewPoint = GeoMutablesCoordinates
