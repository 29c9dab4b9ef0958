package com.norneno.data.dto.address

import androidx.annotation.DrawableRes
import com.NorneNo.KurskRollStreet.R
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Each type carries its own icon; the JsonKey value is the wire name, so renaming a constant does
 * not change serialization.
 */
enum class AddressType(@DrawableRes val iconRes: Int) {

    @JsonKey("home") HOME(R.drawable.ic_house),
    @JsonKey("work") WORK(R.drawable.ic_case),
    @JsonKey("parents") PARENTS(R.drawable.ic_family),
    @JsonKey("children") CHILDREN(R.drawable.ic_footprint),
    @JsonKey("friends") FRIENDS(R.drawable.ic_party),
    @JsonKey("country_house") COUNTRY_HOUSE(R.drawable.ic_house_tree),
    @JsonKey("hotel") HOTEL(R.drawable.ic_hotel),
    @JsonKey("other") OTHER(R.drawable.ic_mappin);

    /**
     * The when is exhaustive with no else, so adding a constant fails compilation until it gets a
     * description string.
     */
    val descriptionInt: Int
        get() = when (this) {
            HOME -> R.string.address_type_home
            WORK -> R.string.address_type_work
            PARENTS -> R.string.address_type_parents
            // CHILDREN maps to the "kids" string, not a "children" one.
            CHILDREN -> R.string.address_type_kids
            FRIENDS -> R.string.address_type_friends
            COUNTRY_HOUSE -> R.string.address_type_country_house
            HOTEL -> R.string.address_type_hotel
            OTHER -> R.string.address_type_other
        }
}
