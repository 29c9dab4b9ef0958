/*
 * Mutable single toponym wrapper, serialized by Gson under the key "toponym".
 */
package com.norneno.data.dto.geolocation

import com.google.gson.annotations.SerializedName

data class GeoValueParamsValues(
    @field:SerializedName("toponym") var toponym: String
)
