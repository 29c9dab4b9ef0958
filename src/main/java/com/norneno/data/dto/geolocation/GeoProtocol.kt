/*
 * Describes one geolocation request protocol, read through Gson, and builds JSON query bodies from
 * it. Both builders start from constants stored in GeoPref, or from an empty object, and add
 * entries under key names taken from fields.mutables. buildReverseQuery turns a point into
 * coordinate entries. buildSearchQuery turns an address into search entries and narrows them with
 * the location stored in LocationPref.
 */
package com.norneno.data.dto.geolocation

import com.norneno.data.pref.GeoPref
import com.norneno.data.pref.LocationPref
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

data class GeoProtocol(
    @SerializedName("url") val url: String?,
    @SerializedName("method") val method: HttpMethod?,
    @SerializedName("type") val type: String?,
    @SerializedName("headers") val headers: Map<String, String>?,
    @SerializedName("fields") val fields: GeoFields?,
    @SerializedName("response") val response: GeoResponse?
) : Serializable {

    /**
     * Returns null when the point lacks either coordinate, or when there is no combined
     * coordinates setting and one of the separate key names is missing.
     */
    fun buildReverseQuery(point: GeoCoordinates?): JsonObject? {
        val lat = point?.latitude
        val lon = point?.longitude
        if (lat == null || lon == null) {
            return null
        }

        // Stored constants, when present, are the base that the computed entries are added to.
        val query = GeoPref.getReverseConstants() ?: JsonObject()
        // A combined coordinates field takes priority; separate latitude and longitude fields are
        // then never added. The numbers take a decimal point in every device language.
        fields?.mutables?.coordinates?.let { coordinates ->
            query.addProperty(coordinates.field, coordinates.format?.let { String.format(Locale.ROOT, it, lat, lon) })

            return query
        }

        val latitude = fields?.mutables?.latitude
        val longitude = fields?.mutables?.longitude
        // Constants already in query are discarded here, because the whole result is null.
        if (latitude == null || longitude == null) {
            return null
        }

        query.addProperty(latitude, lat.toString())
        query.addProperty(longitude, lon.toString())

        return query
    }

    /**
     * Only a radius or a viewbox derived from the stored city limits the search. Otherwise the
     * stored country and city names are sent under their own keys, or prefixed to the address when
     * those keys are not configured.
     */
    fun buildSearchQuery(address: String): JsonObject {
        val query = GeoPref.getSearchConstants() ?: JsonObject()

        val mutables = fields?.mutables

        val country = LocationPref.country
        val city = LocationPref.city

        var cityPrefix = ""
        var noRadius = true

        mutables?.radius?.let {
            val coordinates = city?.coordinates
            // The radius is added only when the stored city has coordinates that pass
            // areInitCoordinates. noRadius is cleared even if buildObject comes back empty.
            if (coordinates != null && coordinates.areInitCoordinates()) {
                query.add(
                    it.name,
                    it.buildObject(
                        latitude = coordinates.latitude.toString(),
                        longitude = coordinates.longitude.toString()
                    )
                )
                noRadius = false
            }
        }

        mutables?.viewbox?.let {
            val viewboxStr = it.buildViewbox(city)
            if (viewboxStr != null) {
                query.addProperty(it.name, viewboxStr)
                noRadius = false

                // Each view-point key gets its format filled with the viewbox corners in the order
                // latitude1, longitude1, latitude2, longitude2. A null format writes JSON null.
                mutables.viewPoints?.forEach { viewPoint ->
                    query.addProperty(
                        viewPoint.field, viewPoint.format?.format(
                            it.latitude1.toString(),
                            it.longitude1.toString(),
                            it.latitude2.toString(),
                            it.longitude2.toString()
                        )
                    )
                }
            }
        }

        // This runs only when neither a radius nor a viewbox was added.
        if (noRadius) {
            country?.name?.let {
                mutables?.country?.let { key ->
                    query.addProperty(key, it)
                } ?: run {
                    // Country comes before city. With country France, city Lyon, address Rue X and
                    // no keys for either, the search text becomes "France, Lyon, Rue X".
                    cityPrefix += "$it, "
                }
            }


            city?.name?.let {
                mutables?.city?.let { key ->
                    query.addProperty(key, it)
                } ?: run {
                    cityPrefix += "$it, "
                }
            }
        }

        // Without a search key, the address is never sent.
        mutables?.search?.let {
            query.addProperty(it, cityPrefix + address)
        }

        return query
    }

}
