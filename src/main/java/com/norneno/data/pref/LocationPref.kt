package com.norneno.data.pref

import com.norneno.data.dto.BaseBranch
import com.norneno.data.dto.delivery.DeliverySettings
import com.norneno.data.dto.locations.City
import com.norneno.data.dto.locations.Country
import com.norneno.data.dto.locations.District
import com.norneno.data.dto.pickup.PickupAddress
import java.math.RoundingMode
import java.util.TimeZone

private const val KEY_COUNTRY = "KEY_1"

private const val KEY_CITY = "KEY_2"

private const val KEY_DISTRICT = "KEY_3"

private const val KEY_PICKUP = "KEY_4"

private const val KEY_IS_DELIVERY = "KEY_5"

/**
 * Prices keep two decimals until a branch gives its own rounding.
 */
private const val DEFAULT_ROUND_PRECISION = 2

/**
 * The chosen location: country, city, and the district (delivery) or pickup point (pickup) that
 * serves the orders. The stored objects are also kept in memory after the first read.
 */
object LocationPref : Prefs() {

    private var tempCountry: Country? = null

    private var tempCity: City? = null

    private var tempDistrict: District? = null

    private var tempPickup: PickupAddress? = null

    override fun sharedPrefName(): String = "location"

    override fun clear() {
        tempCountry = null
        tempCity = null
        tempDistrict = null
        tempPickup = null
        super.clear()
    }

    var country: Country?
        get() = tempCountry ?: getJsonObject(KEY_COUNTRY, Country::class.java).also { tempCountry = it }
        set(value) {
            tempCountry = value
            saveString(KEY_COUNTRY, createJsonString(value))
        }

    var city: City?
        get() = tempCity ?: getJsonObject(KEY_CITY, City::class.java).also { tempCity = it }
        set(value) {
            tempCity = value
            saveString(KEY_CITY, createJsonString(value))
        }

    /**
     * The district chosen for delivery; null until the user picks one.
     */
    var district: District?
        get() = tempDistrict ?: getJsonObject(KEY_DISTRICT, District::class.java).also { tempDistrict = it }
        set(value) {
            tempDistrict = value
            saveString(KEY_DISTRICT, createJsonString(value))
        }

    /**
     * The pickup point chosen for pickup; null until the user picks one.
     */
    var pickup: PickupAddress?
        get() = tempPickup ?: getJsonObject(KEY_PICKUP, PickupAddress::class.java).also { tempPickup = it }
        set(value) {
            tempPickup = value
            saveString(KEY_PICKUP, createJsonString(value))
        }

    /**
     * Delivery until the user switches to pickup.
     */
    var isDelivery: Boolean
        get() = getBoolean(KEY_IS_DELIVERY, true)
        set(value) = saveBoolean(KEY_IS_DELIVERY, value)

    val isPickup: Boolean
        get() = !isDelivery

    /**
     * The city's first district, standing in while none is chosen.
     */
    val defaultDistrict: District?
        get() = city?.districts?.firstOrNull()

    /**
     * The city's first pickup point, standing in while none is chosen.
     */
    val defaultPickupAddress: PickupAddress?
        get() = city?.pickupAddresses?.firstOrNull()

    /**
     * The branch serving the orders in the current mode: the district for delivery, the pickup
     * point for pickup, each falling back to the city's first.
     */
    fun baseBranch(): BaseBranch? =
        if (isDelivery) district ?: defaultDistrict else pickup ?: defaultPickupAddress

    val branchId: Int
        get() = baseBranch()?.branchId ?: ERROR_INT

    fun getChainId(): Int = baseBranch()?.chainId ?: ERROR_INT

    val cityId: Int
        get() = city?.id ?: ERROR_INT

    val districtId: Int
        get() = district?.id ?: ERROR_INT

    /**
     * Delivery settings of the chosen district, or of the default one.
     */
    val deliveryInfo: DeliverySettings?
        get() = (district ?: defaultDistrict)?.deliveryInfo

    val roundPrecision: Int
        get() = baseBranch()?.cityCurrency?.round?.precision ?: DEFAULT_ROUND_PRECISION

    val roundMode: RoundingMode
        get() = baseBranch()?.cityCurrency?.round?.enumMode ?: RoundingMode.HALF_EVEN

    /**
     * The country's server zone; empty while no country is chosen.
     */
    val zone: String
        get() = country?.zone ?: ""

    /**
     * The city's time zone; the device's while no city is chosen.
     */
    val timezone: TimeZone
        get() = city?.timeZone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()

    /**
     * The side menu offers a change of location only when the country has more than one city.
     */
    fun showLocationsInMenu(): Boolean = (country?.cityList?.size ?: 0) > 1
}
