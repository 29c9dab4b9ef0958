package com.norneno.data.dto.locations

enum class LocationModelType {
    COUNTRY,
    CITY,
    DISTRICT,
    PICKUP
}
