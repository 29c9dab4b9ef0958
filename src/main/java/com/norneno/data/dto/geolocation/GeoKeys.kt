/*
 * Holds string constants for location field names, the words get and post, and the words object
 * and array.
 */
package com.norneno.data.dto.geolocation

object GeoKeys {
    const val LAT = "latitude"
    const val LON = "longitude"
    const val CITY = "city"
    const val COUNTRY = "country"
    const val SEARCH = "search"

    const val GET = "get"
    const val POST = "post"

    const val OBJECT = "object"
    const val ARRAY = "array"
}
