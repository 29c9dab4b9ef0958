package com.norneno.domain.managers

import com.norneno.data.ws.response.LocationsResponse

/**
 * Keeps the locations response it was created with.
 */
class LocationsManager(private val locations: LocationsResponse)
