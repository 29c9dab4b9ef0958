/*
 * Classifies an offer type as a discount or a free-item kind. It checks whether the type's
 * upper-cased name contains the matching HistoryOfferType name. A null type gives false.
 */
package com.norneno.data.dto.specialOffers

import com.norneno.data.dto.history.HistoryOfferType
import java.util.Locale

object SpecialOfferTypeParser {

    fun isDiscount(type: SpecialOfferType?): Boolean {
        return type?.let {
            // This return leaves isDiscount directly, so the elvis fallback only covers a null
            // type.
            return it.toString().uppercase(Locale.US)
                .contains(HistoryOfferType.DISCOUNT.toString().uppercase(Locale.US))
        } ?: false
    }

    fun isFreeItem(type: SpecialOfferType?): Boolean {
        return type?.let {
            return it.toString().uppercase(Locale.US)
                .contains(HistoryOfferType.FREE_ITEM.toString().uppercase(Locale.US))
        } ?: false
    }
}
