/*
 * Holds address parts as strings and fills them from a geolocation object, using one rule per
 * field from GeoResponseFields. build hands each rule to fieldValue: a string rule is a path
 * resolved by GeoPathResolver, a null rule gives an empty string, and any other rule is parsed by
 * ValueParamsParser into a find or split action. Each build call overwrites all thirteen
 * serialized fields, so nothing from an earlier location is kept, while checkCoordinates is left
 * untouched.
 */
package com.norneno.data.dto.geolocation

import app.choices.GeoPathResolver
import app.choices.ValueParamsParser
import com.google.gson.annotations.SerializedName

/**
 * Адрес, разобранный на части по правилам path/value_params.
 */
data class GeoAddress(
    @SerializedName("title")
    var display: String = "",

    @SerializedName("description")
    var description: String = "",

    @SerializedName("country")
    var country: String = "",

    @SerializedName("city")
    var city: String = "",

    @SerializedName("street")
    var street: String = "",

    @SerializedName("house")
    var house: String = "",

    @SerializedName("building")
    var building: String = "",

    @SerializedName("apartment")
    var apartment: String = "",

    @SerializedName("zip_code")
    var zipCode: String = "",

    @SerializedName("latitude")
    var latitude: String = "",

    @SerializedName("longitude")
    var longitude: String = "",

    @SerializedName("address_line_1")
    var addressLine1: String = "",

    @SerializedName("address_line_2")
    var addressLine2: String = "",

    var checkCoordinates: Boolean = true,
) {

    /**
     * Вычисляет значение поля адреса по пути (строка) или по правилу value_params для объекта [location].
     */
    private fun fieldValue(rule: Any?, location: Any?): String {
        // The String check comes first, so only non-string, non-null rules reach the value_params
        // parser.
        return when (rule) {
            is String -> pathValue(rule, location)
            null -> ""
            else -> {
                // Actions other than FIND and SPLIT fall to the last branch and yield an empty
                // string.
                val vp = ValueParamsParser.parse(rule)
                when (vp.action) {
                    // Missing values or keys pass null through the safe calls instead of failing
                    // here.
                    GeoValueParamsAction.FIND -> GeoPathResolver.find(
                        vp.path,
                        vp.values?.toponym,
                        vp.keys?.value,
                        vp.keys?.toponym,
                        location,
                    )
                    GeoValueParamsAction.SPLIT -> {
                        val delimiter = vp.delimiter
                        val position = vp.position
                        // Split runs only when both delimiter and position are present; otherwise
                        // the field becomes empty.
                        if (delimiter != null && position != null) {
                            // For example, a path value "Moscow, Tverskaya, 7" with delimiter ", "
                            // and position 1 gives "Tverskaya".
                            val list = pathValue(vp.path, location).split(delimiter)
                            list[position]
                        } else {
                            ""
                        }
                    }
                    else -> ""
                }
            }
        }
    }

    /**
     * String rules and the split action both read paths through this one method, so they resolve
     * the same way.
     */
    private fun pathValue(path: String, location: Any?): String {
        return GeoPathResolver.resolve(path, location)
    }

    /** Заполняет все поля из [fields] для объекта геолокации [location]. */
    fun build(fields: GeoResponseFields?, location: Any?) {
        // A null fields object makes every rule null, so all fields become empty strings.
        display = fieldValue(fields?.display, location)
        description = fieldValue(fields?.description, location)
        country = fieldValue(fields?.country, location)
        city = fieldValue(fields?.city, location)
        street = fieldValue(fields?.street, location)
        house = fieldValue(fields?.house, location)
        building = fieldValue(fields?.building, location)
        apartment = fieldValue(fields?.apartment, location)
        zipCode = fieldValue(fields?.zipCode, location)
        latitude = fieldValue(fields?.latitude, location)
        longitude = fieldValue(fields?.longitude, location)
        addressLine1 = fieldValue(fields?.addressLine1, location)
        addressLine2 = fieldValue(fields?.addressLine2, location)
    }


    /**
     * Only street is checked, so an address with an empty city or house still counts as complete.
     */
    fun isAddressComplete(): Boolean {
        return this.street.isNotEmpty()
    }

    companion object {

        /**
         * Sets the same values as the constructor defaults, giving an empty address with
         * checkCoordinates true.
         */
        fun newInstance(): GeoAddress {
            return GeoAddress(
                display = "",
                description = "",
                country = "",
                city = "",
                street = "",
                house = "",
                building = "",
                apartment = "",
                zipCode = "",
                latitude = "",
                longitude = "",
                addressLine1 = "",
                addressLine2 = "",
                checkCoordinates = true
            )
        }
    }
}
