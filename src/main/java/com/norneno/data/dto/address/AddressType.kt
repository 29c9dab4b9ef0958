/*
 * Lists address categories, each paired with a drawable icon through its constructor and a string
 * resource through descriptionInt; Gson maps constants by their SerializedName values.
 */
package com.norneno.data.dto.address

import androidx.annotation.DrawableRes
import com.NorneNo.KurskRollStreet.R
import com.google.gson.annotations.SerializedName

/**
 * Each type carries its own icon; the SerializedName value is the wire name, so renaming a constant does
 * not change serialization.
 */
enum class AddressType(@DrawableRes val iconRes: Int) {

    @SerializedName("home") HOME(R.drawable.ic_house),
    @SerializedName("work") WORK(R.drawable.ic_case),
    @SerializedName("parents") PARENTS(R.drawable.ic_family),
    @SerializedName("children") CHILDREN(R.drawable.ic_footprint),
    @SerializedName("friends") FRIENDS(R.drawable.ic_party),
    @SerializedName("country_house") COUNTRY_HOUSE(R.drawable.ic_house_tree),
    @SerializedName("hotel") HOTEL(R.drawable.ic_hotel),
    @SerializedName("other") OTHER(R.drawable.ic_mappin);

    /**
     * The when has no else branch, so a new constant will not compile until it gets a string here;
     * note that CHILDREN maps to address_type_kids.
     */
    val descriptionInt: Int
        get() = when (this) {
            HOME -> R.string.address_type_home
            WORK -> R.string.address_type_work
            PARENTS -> R.string.address_type_parents
            CHILDREN -> R.string.address_type_kids
            FRIENDS -> R.string.address_type_friends
            COUNTRY_HOUSE -> R.string.address_type_country_house
            HOTEL -> R.string.address_type_hotel
            OTHER -> R.string.address_type_other
        }
}
