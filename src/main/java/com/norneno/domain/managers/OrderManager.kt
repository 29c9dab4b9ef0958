/*
 * Turns the basket, the filled form fields, the chosen payment, an optional pre-order time and
 * bonuses into one JSON order, and checks whether checkout may go ahead. getOrder joins four
 * parts: info (pre-order date, payment, bonuses), cart (paid items with their chosen modifiers),
 * fields (form values sorted into top-level, additional, address, recipient and sender groups)
 * and, when the basket has offers, special_offers. Free items never go into cart; they are sent
 * only under a free-item offer whose id matches their offerId. canProcessOrder is separate from
 * building and shows the minimum-sum dialog itself.
 */
package com.norneno.domain.managers

import android.content.Context

import com.norneno.data.dto.PersonalFields
import com.norneno.data.dto.cart.CartItem
import com.norneno.data.dto.foods.CategoryModifiers
import com.norneno.data.dto.payment.Payment
import com.norneno.data.dto.payment.PaymentType
import com.norneno.data.dto.textdata.TextDataModelName
import com.norneno.data.pref.LocationPref
import com.norneno.data.pref.SettingsPref
import com.norneno.data.pref.UserPref
import com.norneno.domain.Basket
import com.norneno.domain.utility.NorneNoDateFormat
import com.norneno.domain.utility.TextDataModelConverter

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import formfield.FormFieldModel

import utils.format
import utils.isZero
import utils.navigator

import fieldvalue.FieldValue

import dialogs.MinSumDialog

import navigation.AppNavigation

import screens.Screens

import java.util.Calendar
import java.util.Locale

class OrderManager(private val basket: Basket) {

    /**
     * WorkManager is checked first, and a failure there returns false with no dialog from here;
     * only a failed SumManager.checkMinSum shows the minimum-sum dialog.
     */
    fun canProcessOrder(context: Context): Boolean {
        if (!WorkManager.checkWork(context)) {
            return false
        }
        if (!SumManager.checkMinSum(basket)) {
            showMinSumDialog(context)
            return false
        }
        return true
    }

    /**
     * info, cart and fields are always present, even when empty; special_offers is added only when
     * basket.offers is non-empty. The payment's isCash decides whether CHANGE is sent.
     */
    fun getOrder(values: Map<FormFieldModel, FieldValue>, currentPayment: Payment,
                 preOrder: Calendar?, bonusesToPay: Double): JsonObject {
        val order = JsonObject()
        order.add("info", buildInfoObject(currentPayment, preOrder, bonusesToPay))
        order.add("cart", buildCartItemsArray(basket.items))
        order.add("fields", buildFieldsArray(values, currentPayment.isCash()))
        if (!basket.offers.isEmpty()) {
            order.add("special_offers", buildSpecialOffers())
        }
        return order
    }

    /**
     * The preorder time is written with Latin digits and the Gregorian calendar in any device
     * language as "yyyy-MM-dd HH:mm:ss", e.g. 2 pm on the 5th of a month becomes "...-05 14:00:00".
     */
    private val simpleDateFormat: NorneNoDateFormat = NorneNoDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    /**
     * Adds one {id, count} per chosen modifier of one category, so a category with nothing chosen
     * adds nothing; a null modifiers list makes the !! throw.
     */
    private fun addModifierInArrays(modifiersArray: JsonArray, categoryModifiers: CategoryModifiers) {
        for (modifier in categoryModifiers.modifiers!!) {
            if (modifier != null && modifier.count == 0) {
                continue  // Если модификатор не выбран - пропускаем
            }
            val modifier_object = JsonObject()
            modifier_object.addProperty(KEY_ID, modifier?.id)
            modifier_object.addProperty(KEY_COUNT, modifier?.count)
            modifiersArray.add(modifier_object)
        }
    }

    /**
     * The key is orderModelName lowercased with Locale.US, so it stays the same in any device
     * language. Model names in isBooleanOrderValue are written as JSON booleans and all others as
     * text; the same object is returned so callers can reassign it.
     */
    private fun addProperty(fieldJsonObject: JsonObject, key: FormFieldModel, value: FieldValue): JsonObject {
        val keyOrderModelName = key.orderModelName?.lowercase(Locale.US)
        if (isBooleanOrderValue(key)) {
            fieldJsonObject.addProperty(keyOrderModelName, value.booleanValue)
        } else {
            fieldJsonObject.addProperty(keyOrderModelName, value.textValue)
        }
        return fieldJsonObject
    }

    /**
     * Only paid items with a positive count are sent; free items go through buildSpecialOffers
     * instead. modifiers is attached only when ModifiersManager counts at least one on the chosen
     * parameter.
     */
    private fun buildCartItemsArray(items: List<CartItem>): JsonArray {
        val array = JsonArray()
        for (item in items) {
            if (item.count > 0 && !item.isFreeItem) {
                val itemObject = JsonObject()
                itemObject.addProperty(KEY_ID, item.parameterId)
                itemObject.addProperty(KEY_COUNT, item.count)
                if (ModifiersManager.getModifiersCount(item.chosenParameter) > 0) {
                    itemObject.add("modifiers", buildModifiersArray(item))
                }
                array.add(itemObject)
            }
        }
        return array
    }

    /**
     * Routes each form value by modelName. E.g. a COMMENT "ring twice" plus a RECIPIENT_NAME give
     * {"additional":{comment key:"ring twice"}, "address":{...}, "recipient":{name key:...},
     * "sender":{}}, keys being lowercased orderModelNames; unmatched model names land at the top
     * level beside these groups.
     */
    private fun buildFieldsArray(values: Map<FormFieldModel, FieldValue>, isCash: Boolean): JsonObject {
        var fieldsObject = JsonObject()
        var additionalObject = JsonObject()
        var addressObject = JsonObject()
        var recipientObject = JsonObject()
        var senderObject = JsonObject()

        for ((key, value) in values) {
            // This applies to boolean fields too: one whose textValue is empty is not sent, even
            // though its booleanValue would be.
            if (value.textValue.length == 0) {
                continue
            }
            val modelName = key.modelName
            val orderModelName = key.orderModelName
            // These stay out of fields: payment and the pre-order date go into info from
            // getOrder's parameters, and the address is built below from UserPref.
            if (modelName == TextDataModelName.PAYMENT_TYPE) {
                continue
            } else if (modelName == TextDataModelName.PICKUP) {
                continue
            } else if (modelName == TextDataModelName.SELECT_ADDRESS) {
                continue
            } else if (modelName == TextDataModelName.SELECT_LOCATION) {
                continue
            } else if (modelName == TextDataModelName.PRE_ORDER_DELIVER_TO) {
                continue
            } else if (modelName == TextDataModelName.PRE_ORDER_PREPARE_FOR) {
                continue
            } else if (modelName == TextDataModelName.COMMENT ||
                modelName == TextDataModelName.CONTACTLESS_SERVICE ||
                modelName == TextDataModelName.CUTLERY ||
                modelName == TextDataModelName.DISCOUNT ||
                modelName === TextDataModelName.GREETING_CARD ||
                modelName === TextDataModelName.NOT_CALL_BACK ||
                modelName == TextDataModelName.PERSONS) {
                additionalObject = addProperty(additionalObject, key, value)
            } else if (modelName == TextDataModelName.CHANGE) {
                if (isCash) {
                    additionalObject = addProperty(additionalObject, key, value)
                }
            } else {
                if (modelName == TextDataModelName.RECIPIENT_NAME) {
                    recipientObject = addProperty(recipientObject, key, value)
                } else if (modelName == TextDataModelName.RECIPIENT_PHONE_NUMBER) {
                    // A phone is nested as {"format_id", lowercased key: number} under "phone"; a
                    // second value of the same kind replaces the first.
                    val phone = JsonObject()
                    if (value.textValue.length > 0) {
                        val formatId = key.getPhoneFormatId()
                        phone.addProperty("format_id", formatId)
                    }
                    recipientObject.add("phone", addProperty(phone, key, value))
                } else if (modelName == TextDataModelName.EMAIL) {
                    senderObject = addProperty(senderObject, key, value)
                } else if (modelName == TextDataModelName.SENDER_NAME) {
                    senderObject = addProperty(senderObject, key, value)
                } else if (modelName == TextDataModelName.SENDER_PHONE_NUMBER) {
                    val phone = JsonObject()
                    if (value.textValue.length > 0) {
                        val formatId = key.getPhoneFormatId()
                        phone.addProperty("format_id", formatId)
                    }
                    senderObject.add("phone", addProperty(phone, key, value))
                } else {
                    fieldsObject = addProperty(fieldsObject, key, value)
                }
            }
        }

        // address is filled only in delivery mode, from the saved UserPref address rather than the
        // form, and otherwise stays {}. Coordinates are nested only when they are set.
        if (LocationPref.isDelivery) {
            val regionalSettingsNameFields = SettingsPref.getRegionalSettingsNameFields(PersonalFields.ADDRESS)
            val coordinatesObject = JsonObject()
            val address = UserPref.getUserAddress()
            if (address.isInitCoordinates()) {
                coordinatesObject.addProperty("latitude", address.latitude)
                coordinatesObject.addProperty("longitude", address.longitude)
                addressObject.add("coordinates", coordinatesObject)
            }
            // Each address part is sent only if it is non-empty and listed in the regional ADDRESS
            // name fields, under the key TextDataModelConverter maps its name to.
            for ((key, value) in address.getUserAddressAsMap().entries) {
                if (value.length != 0 && regionalSettingsNameFields.contains(key)) {
                    addressObject.addProperty(TextDataModelConverter.getOrderKeyByString(key), value)
                }
            }
        }

        // The four groups are always attached, empty or not, and after the loop, so they replace
        // any top-level value written under the same key.
        fieldsObject.add("additional", additionalObject)
        fieldsObject.add("address", addressObject)
        fieldsObject.add("recipient", recipientObject)
        fieldsObject.add("sender", senderObject)
        return fieldsObject
    }

    /**
     * DELIVERY_FASTER is not in the additional list above, so it is written at the top level as a
     * boolean.
     */
    private fun isBooleanOrderValue(key: FormFieldModel): Boolean {
        return key.modelName == TextDataModelName.CONTACTLESS_SERVICE ||
                key.modelName == TextDataModelName.CUTLERY ||
                key.modelName == TextDataModelName.NOT_CALL_BACK ||
                key.modelName == TextDataModelName.DELIVERY_FASTER
    }

    private fun buildInfoObject(currentPayment: Payment, preOrder: Calendar?,
                                bonusesToPay: Double): JsonObject {
        val infoObject = JsonObject()

        if (preOrder != null) {
            infoObject.addProperty("date_preorder", simpleDateFormat.format(preOrder.time))
        }
        // An empty payment adds nothing. GOOGLE_PAY and ONLINE send the id as payment_id, OFFLINE
        // sends it as payment_method, and other types send neither.
        if (!currentPayment.isEmpty()) {
            when (currentPayment.type) {
                PaymentType.GOOGLE_PAY, PaymentType.ONLINE -> infoObject.addProperty("payment_id", currentPayment.id)
                PaymentType.OFFLINE -> infoObject.addProperty("payment_method", currentPayment.id)
                else -> {}
            }
        }
        // Bonuses are sent only when isZero says they are non-zero, as the value of format().
        if (!isZero(bonusesToPay)) {
            infoObject.addProperty("bonuses", bonusesToPay.format())
        }

        return infoObject
    }

    private fun buildModifiersArray(item: CartItem): JsonArray {
        val modifiersArray = JsonArray()
        val categoryModifiersList = item.chosenParameter.categoryModifiers
        for (categoryModifiers in categoryModifiersList) {
            addModifierInArrays(modifiersArray, categoryModifiers)
        }
        return modifiersArray
    }

    /**
     * Each offer becomes {"id"}, plus "code" when the promo code is non-empty; free-item offers
     * also get "items" built from free cart items with a matching offerId. E.g. a free-item offer
     * 7, a plain offer 9 and free items a and b tagged 7 give [{"id":7,"items":[a,b]},{"id":9}]. A
     * free-item offer with no matches is still sent, without items.
     */
    private fun buildSpecialOffers(): JsonArray {
        val offersArray = JsonArray()

        val items = ArrayList<CartItem>()
        for (item in basket.items) {
            if (item.isFreeItem) {
                items.add(item)
            }
        }

        for (offer in basket.offers) {
            val offerObject = JsonObject()
            offerObject.addProperty(KEY_ID, offer.id)
            if (offer.promoCode != null && offer.promoCode!!.length > 0) {
                offerObject.addProperty("code", offer.promoCode)
            }
            if (offer.isFreeItemType) {
                val freeItems = ArrayList<CartItem>()
                for (item in items) {
                    if (item.offerId == offer.id) {
                        freeItems.add(item)
                    }
                }
                if (freeItems.isEmpty()) {
                    offersArray.add(offerObject)
                } else {
                    offerObject.add("items", buildFreeItemOffersArray(freeItems))
                    offersArray.add(offerObject)
                }
            } else {
                offersArray.add(offerObject)
            }
        }
        return offersArray
    }

    /**
     * Same shape as the cart entries, but here free items are what it receives, and only a
     * non-positive count is skipped.
     */
    private fun buildFreeItemOffersArray(items: List<CartItem>): JsonArray {
        val array = JsonArray()
        for (item in items) {
            if (item.count > 0) {
                val itemObject = JsonObject()
                itemObject.addProperty(KEY_ID, item.parameterId)
                itemObject.addProperty(KEY_COUNT, item.count)
                if (ModifiersManager.getModifiersCount(item.chosenParameter) > 0) {
                    itemObject.add("modifiers", buildModifiersArray(item))
                }
                array.add(itemObject)
            }
        }
        return array
    }

    /**
     * Other dialogs are cleared before this one is shown. Closing shuts only this dialog; going to
     * the menu closes everything first, then navigates to Screens.menu().
     */
    private fun showMinSumDialog(context: Context) {
        AppNavigation.clearDialogs()
        val minSumDialog = MinSumDialog(context, basket)
        minSumDialog.setListener(object : MinSumDialog.Listener {
            override fun onCloseDialog() {
                AppNavigation.closeDialog()
            }

            override fun onGoMenu() {
                AppNavigation.closeAll()
                navigator().navigate(Screens.menu(), true)
            }
        })
        minSumDialog.show()
    }
}

/**
 * Shared by cart items, free items and modifiers, so all three use the same id and count keys.
 */
private const val KEY_ID = "id"
private const val KEY_COUNT = "count"
