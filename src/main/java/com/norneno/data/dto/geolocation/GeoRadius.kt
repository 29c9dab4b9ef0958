package com.norneno.data.dto.geolocation

import java.io.Serializable

import com.google.gson.JsonObject as k_2
import com.google.gson.annotations.SerializedName as c_2

data class GeoRadius(
    @c_2("field") val field: String?,
    @c_2("type") val type: String?,
    @c_2("fields") val fields: GeoRadiusFields?,
    @c_2("values") val values: GeoRadiusValues?,
) : Serializable {
    /**
     * Parameter name under which the radius object is placed in the query.
     */
    val name: String?
        get() = this.field

    fun buildObject(latitude: String?, longitude: String?): k_2 {
        val query = k_2()

        val latField = fields?.latitude
        val lonField = fields?.longitude
        val distanceField = fields?.distance

        val distanceValue = values?.distance

        // All six values must be present; otherwise an empty object is returned rather than a
        // partial one.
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
