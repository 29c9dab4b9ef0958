package com.norneno.domain.command

import com.google.gson.JsonObject
import com.norneno.data.ws.response.CheckSpecialOfferResponse
import m1.ApiHandler

/**
 * Whether the user may have the offer: the server knows whether they used it already, whether
 * this is their first purchase and when their birthday is.
 */
class CheckSpecialOfferCommand(private val offerId: String, private val promoCode: String?) :
    AbsCommand<CheckSpecialOfferResponse>(CheckSpecialOfferResponse::class.java) {

    /**
     * The offer id is always sent; only the promo code is optional.
     */
    override fun execute(): CheckSpecialOfferResponse {
        val json = JsonObject().apply {
            addProperty("id", offerId)
            // With a null code the key is left out entirely, rather than sent as a JSON null.
            promoCode?.let { addProperty("promo_code", it) }
        }
        return ApiHandler.handleApiResponse(api.checkSpecialOffer(json).execute(), CheckSpecialOfferResponse::class.java)
    }
}
