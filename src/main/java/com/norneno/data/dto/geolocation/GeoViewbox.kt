/*
 * Deserialized with Gson; it holds a format string and turns a city's district polygons into a
 * bounding-box string. buildViewbox gathers every point, takes the extreme latitudes and
 * longitudes, stores them in the four mutable corner fields, then fills the format with them.
 */
package com.norneno.data.dto.geolocation

import java.io.Serializable

import com.norneno.data.dto.locations.City
import com.google.gson.annotations.SerializedName

data class GeoViewbox(
    @SerializedName("field") val field: String?,
    @SerializedName("format") val format: String?,
) : Serializable {
    /**
     * Written only by buildViewbox when a city yields points; an early null return keeps earlier
     * values.
     */
    var latitude1: Double? = null
    var longitude1: Double? = null
    var latitude2: Double? = null
    var longitude2: Double? = null

    val name: String?
        get() = this.field

    /**
     * Returns null when the city, its districts, all points or the format are missing. Each
     * coordinate entry needs at least two elements.
     */
    fun buildViewbox(city: City?): String? {
        city ?: return null
        val districts = city.districts ?: return null

        // Собираем все точки полигонов всех районов
        val allPoints = districts
            .flatMap { district ->
                district.polygons?.coordinates
                    .orEmpty()
                    .flatMap { polygons ->
                        polygons.map { coords ->
                            GeoCoordinates(
                                coords[0].toDouble(),
                                coords[1].toDouble()
                            )
                        }
                    }
            }
            .takeIf { it.isNotEmpty() } ?: return null

        // Сортируем точки городского полигона
        val coordsByLats = allPoints.sortedBy { it.latitude }
        val coordsByLons = allPoints.sortedBy { it.longitude }

        latitude1 = coordsByLats.firstOrNull()?.latitude ?: 90.0     // Самая южная точка
        latitude2 = coordsByLats.lastOrNull()?.latitude ?: -90.0     // Самая северная точка
        longitude1 = coordsByLons.firstOrNull()?.longitude ?: 180.0  // Самая западная точка
        longitude2 = coordsByLons.lastOrNull()?.longitude ?: -180.0  // Самая восточная точка

        // The fallbacks are never used because points exist, so this only rejects boxes touching a
        // pole or ±180 longitude.
        if (latitude1 == 90.0 || latitude2 == -90.0 || longitude1 == 180.0 || longitude2 == -180.0)
            return null

        // Points (10,20) and (30,5) give arguments 10, 5, 30, 20 in that order.
        return format?.format(
            latitude1,
            longitude1,
            latitude2,
            longitude2,
        )
    }
}
