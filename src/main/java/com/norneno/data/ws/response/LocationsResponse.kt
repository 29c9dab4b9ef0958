package com.norneno.data.ws.response

import com.norneno.data.dto.locations.LocationData

/**
 * The chain's countries with their cities, and the phone formats.
 */
class LocationsResponse : BaseResponse<LocationData>()
