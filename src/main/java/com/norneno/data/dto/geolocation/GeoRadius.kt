/*
 * Builds the nested JSON object used as a radius restriction. name gives the key under which
 * GeoProtocol stores the object. fields supplies the inner key names for latitude, longitude and
 * distance, and values supplies the distance.
 */
package com.norneno.data.dto.geolocation

import java.io.Serializable

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class GeoRadius(
    @SerializedName("field") val field: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("fields") val fields: GeoRadiusFields?,
    @SerializedName("values") val values: GeoRadiusValues?,
) : Serializable {
    val name: String?
        get() = this.field

    /**
     * All six inputs must be non-null, otherwise an empty object is returned. For example, inner
     * keys lat, lon and r with latitude 48.1 and longitude 11.5 give
     * {"lat":"48.1","lon":"11.5","r":distance}.
     */
    fun buildObject(latitude: String?, longitude: String?): JsonObject {
        val query = JsonObject()

        val latField = fields?.latitude
        val lonField = fields?.longitude
        val distanceField = fields?.distance

        val distanceValue = values?.distance

        if (
            latitude != null &&
            longitude != null &&
            latField != null &&
            lonField != null &&
            distanceField != null &&
            distanceValue != null
        ) {
            query.addProperty(latField, latitude)
            query.addProperty(lonField, longitude)
            query.addProperty(distanceField, distanceValue)
        }


        return query
    }

}
