package com.norneno.domain.managers

import com.norneno.data.dto.BaseBranch
import com.norneno.data.dto.locations.City
import com.norneno.data.dto.locations.Country
import com.norneno.data.dto.locations.District
import com.norneno.data.dto.pickup.PickupAddress
import com.norneno.data.pref.LocationPref
import com.norneno.data.ws.response.LocationsResponse

/**
 * Keeps the locations response it was created with: the cities to choose from, and the choice
 * stored in LocationPref.
 */
class LocationsManager(private val locations: LocationsResponse) {

    private val countries: List<Country>
        get() = locations.data?.countries.orEmpty()

    /**
     * Every city of every country, in the server's order.
     */
    val cities: List<City>
        get() = countries.flatMap { it.cityList.orEmpty() }

    fun countryOf(city: City): Country? = countries.firstOrNull { country -> country.cityList.orEmpty().any { it.id == city.id } }

    companion object {
        /**
         * Stores the chosen city with its delivery district or pickup point; the mode follows the
         * kind of [branch].
         */
        fun saveChoice(country: Country, city: City, branch: BaseBranch) {
            LocationPref.country = country
            LocationPref.city = city
            LocationPref.isDelivery = branch is District
            LocationPref.district = branch as? District
            LocationPref.pickup = branch as? PickupAddress
        }
    }
}
