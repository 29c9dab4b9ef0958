/*
 * A serializable sale record that can be built from a SpecialOffer.
 */
package com.norneno.data.dto.sale

import com.norneno.data.dto.specialOffers.SpecialOffer

import java.io.Serializable

data class Sale(
    val id: String,
    val name: String,
    var imageUrl: String?,
    val description: String
) : Serializable {

    /**
     * Outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isShowDetail = false

    constructor(specialOffer: SpecialOffer) : this(
        specialOffer.id,
        specialOffer.name ?: "",
        specialOffer.image,
        specialOffer.description ?: ""
    )
}
