package com.norneno.domain.managers

import com.norneno.data.dto.specialOffers.SpecialOffer
import com.norneno.data.dto.specialOffers.SpecialOfferError
import com.norneno.data.ws.response.CheckSpecialOfferResponse
import com.norneno.domain.background.NorneNoAsyncManager
import com.norneno.domain.background.callback.BaseLoadCallback
import com.norneno.domain.command.CheckSpecialOfferCommand

/**
 * Asks the server about the offers whose use depends on the user (once only, first purchase,
 * birthday) and keeps its answer on each offer. An offer the server could not be asked about stays
 * unchecked and so does not work.
 */
class SpecialOfferChecker(private val norneNoAsyncManager: NorneNoAsyncManager) {

    /**
     * onChecked runs after each answer.
     */
    fun check(offers: List<SpecialOffer>, promoCode: String?, onChecked: () -> Unit) {
        // Each offer is sent on its own with its own callback, so onChecked runs once per
        // successful answer. An empty list sends nothing, and onChecked never runs.
        offers.forEach { offer ->
            val callback = BaseLoadCallback<CheckSpecialOfferResponse>()
            callback.onSuccess = { result ->
                offer.apiChecked = true
                offer.offerPromoWork = result.isAvailable
                offer.onlineOfferError =
                    if (result.isAvailable) null else SpecialOfferError(result.data?.code ?: 0, result.data?.message)
                onChecked()
            }
            // Only promo offers carry the entered code. Every other offer is checked with null.
            val code = promoCode?.takeIf { offer.isPromo }
            norneNoAsyncManager.loadData(CheckSpecialOfferCommand(offer.id, code), callback)
        }
    }
}
