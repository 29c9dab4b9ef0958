/*
 * An address record that Gson maps to and from JSON through its SerializedName keys, and that
 * Android passes between components as a Parcelable. getData and setData read and write single
 * properties chosen by a TextDataModelName. addressString and isComplete also depend on the
 * regional settings held in SettingsPref. writeToParcel and the Parcel constructor must handle the
 * same 18 values in the same order, or fields will be read into the wrong properties.
 */
package com.norneno.data.dto.address

import android.os.Parcel
import android.os.Parcelable
import com.norneno.data.dto.PersonalFields
import com.norneno.data.dto.geolocation.GeoAddress
import com.norneno.data.dto.geolocation.GeoCoordinates
import com.norneno.data.dto.textdata.TextDataModelName
import com.norneno.data.pref.SettingsPref
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import resources.StringResources

data class Address(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("city_id") var cityId: Int? = null,
    @SerializedName("zip_code") var zipCode: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("type") var type: AddressType? = null,
    @SerializedName("street") var street: String? = null,
    @SerializedName("house") var house: String? = null,
    @SerializedName("building") var building: String? = null,
    @SerializedName("entrance_number") var entrance: String? = null,
    @SerializedName("entrance_code") var entranceCode: String? = null,
    @SerializedName("floor") var floor: String? = null,
    @SerializedName("apartment") var apartment: String? = null,
    var actionType: String? = null,
    @SerializedName("address_id") var addressId: Int? = null,
    @SerializedName("line_1") var addressLine1: String? = null,
    @SerializedName("line_2") var addressLine2: String? = null,

    @SerializedName("latitude") var latitude: String? = null,
    @SerializedName("longitude") var longitude: String? = null
) : Parcelable {

    /**
     * Reads values in exactly the order writeToParcel writes them. The Int fields use readValue so
     * that a null written by writeValue comes back as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,//id
        parcel.readValue(Int::class.java.classLoader) as? Int,//cityId
        parcel.readString(),//zipCode
        parcel.readString(),//name
        try {
            //type
            AddressType.valueOf(parcel.readString() ?: "")
        } catch (e: Exception) {
            // The type is parcelled as its enum name or null. A null or unknown name makes valueOf
            // throw (valueOf("") throws IllegalArgumentException), so the type falls back to null.
            null
        },
        parcel.readString(),//street
        parcel.readString(),//house
        parcel.readString(),//building
        parcel.readString(),//entrance
        parcel.readString(),//entranceCode
        parcel.readString(),//floor
        parcel.readString(),//apartment
        parcel.readString(),//actionType
        parcel.readValue(Int::class.java.classLoader) as? Int,//addressId
        parcel.readString(),//addressLine1
        parcel.readString(),//addressLine2
        parcel.readString(),//latitude
        parcel.readString()//longitude
    )

    val addressString: String
        get() {
            var result = ""
            if (!addressLine1.isNullOrEmpty() && SettingsPref.isContainsField("address_line_1"))
                result += addressLine1.orEmpty()
            else if (!addressLine2.isNullOrEmpty() && SettingsPref.isContainsField("address_line_2"))
                result += addressLine2.orEmpty()
            else {
                if (street != null) {
                    result += street
                    if (house != null) result += ", $house"
                }
            }
            return result
        }

    fun getData(name: TextDataModelName?): String? {
        return when (name) {
            TextDataModelName.ADDRESS_NAME -> this.name
            // A missing type is reported as HOME rather than null.
            TextDataModelName.ADDRESS_TYPE -> type?.toString() ?: AddressType.HOME.toString()
            TextDataModelName.STREET -> street
            TextDataModelName.HOUSE -> house
            TextDataModelName.BUILDING -> building
            TextDataModelName.ENTRANCE_NUMBER -> entrance
            TextDataModelName.ENTRANCE_CODE -> entranceCode
            TextDataModelName.FLOOR -> floor
            TextDataModelName.APARTMENT -> apartment
            TextDataModelName.ZIP_CODE -> zipCode
            TextDataModelName.LINE_1 -> addressLine1
            TextDataModelName.LINE_2 -> addressLine2
            else -> null
        }
    }

    fun getGeoCoords(): GeoCoordinates? {
        // Both strings must parse as Double. For example "55.7" with "" gives null coordinates.
        val latitude = latitude?.toDoubleOrNull()
        val longitude = longitude?.toDoubleOrNull()

        return if (latitude != null && longitude != null)
            GeoCoordinates(latitude, longitude) else null
    }


    /**
     * Converts the object to JSON and back, so keys are the SerializedName names such as
     * "city_id", while actionType keeps its property name. Gson omits null fields by default, and
     * numbers come back as Double, so an id of 5 becomes "5.0".
     */
    fun getUserAddressAsMap(): Map<String, String> {
        @Suppress("UNCHECKED_CAST")
        val map = Gson().fromJson(Gson().toJson(this), HashMap::class.java) as Map<String, Any>
        val result = mutableMapOf<String, String>()
        map.forEach {
            // Values whose string form is empty are dropped, so callers never see empty entries.
            if (it.value.toString().isNotEmpty())
                result[it.key] = it.value.toString()
        }
        return result
    }

    fun isComplete(): Boolean {
        val map = getUserAddressAsMap()

        // Each required address field must be present in the map with a non-empty value. Because
        // the map already omits nulls and empties, a missing key is enough to return false. An
        // empty required list returns true.
        SettingsPref.getRequiredRegionalSettingsNameFields(PersonalFields.ADDRESS).forEach { key ->
            val v = map.entries.firstOrNull { it.key == key }?.value ?: return false
            if (v.isEmpty()) return false
        }
        return true
    }

    /**
     * Only checks that both strings are non-empty, not that they parse. "abc" passes here, while
     * getGeoCoords would return null for it.
     */
    fun isInitCoordinates(): Boolean = !longitude.isNullOrEmpty() && !latitude.isNullOrEmpty()

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }

        // Copies only the fields a GeoAddress carries. id, cityId, name, type, entrance,
        // entranceCode, floor, actionType and addressId stay null.
        fun newInstance(geoAddress: GeoAddress): Address {
            return Address(
                zipCode = geoAddress.zipCode,
                street = geoAddress.street,
                house = geoAddress.house,
                building = geoAddress.building,
                apartment = geoAddress.apartment,

                addressLine1 = geoAddress.addressLine1,
                addressLine2 = geoAddress.addressLine2,

                latitude = geoAddress.latitude,
                longitude = geoAddress.longitude,
            )
        }
    }

    /**
     * Any other name, including null, is ignored. LATITUDE and LONGITUDE can be set here, although
     * getData returns null for them.
     */
    fun setData(name: TextDataModelName?, value: String) {
        when (name) {
            TextDataModelName.ADDRESS_NAME -> this.name = value
            // Matches the value against each type's localized description string, so a display
            // label maps back to its enum. A value with no match becomes HOME.
            TextDataModelName.ADDRESS_TYPE -> this.type = AddressType.values().
                find { StringResources.getString(it.descriptionInt) == value }?:AddressType.HOME
            TextDataModelName.STREET -> street = value
            TextDataModelName.HOUSE -> house = value
            TextDataModelName.BUILDING -> building = value
            TextDataModelName.ENTRANCE_NUMBER -> entrance = value
            TextDataModelName.ENTRANCE_CODE -> entranceCode = value
            TextDataModelName.FLOOR -> floor = value
            TextDataModelName.APARTMENT -> apartment = value
            TextDataModelName.ZIP_CODE -> zipCode = value
            TextDataModelName.LINE_1 -> addressLine1 = value
            TextDataModelName.LINE_2 -> addressLine2 = value
            TextDataModelName.LATITUDE -> latitude = value
            TextDataModelName.LONGITUDE -> longitude = value
            else -> {}
        }
    }

    /**
     * The write order must mirror the Parcel constructor's read order. Int fields use writeValue
     * so that null can be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(cityId)
        parcel.writeString(zipCode)
        parcel.writeString(name)
        // Writes the enum name, not the display text, so the constructor can restore it with
        // valueOf.
        parcel.writeString(type?.name)
        parcel.writeString(street)
        parcel.writeString(house)
        parcel.writeString(building)
        parcel.writeString(entrance)
        parcel.writeString(entranceCode)
        parcel.writeString(floor)
        parcel.writeString(apartment)
        parcel.writeString(actionType)
        parcel.writeValue(addressId)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }
}
