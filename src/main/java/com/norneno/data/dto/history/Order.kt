/*
 * Holds one order as received from the server, with its cart, sender and recipient contacts,
 * delivery address, extras, status, payment, pickup point and available actions. Gson fills the
 * fields by matching the SerializedName keys. Only status and messageSettings are var, so they are
 * the only fields that can be reassigned after parsing. The one computed member, addressString,
 * turns the address fields into a single display line.
 */
package com.norneno.data.dto.history

import com.norneno.data.dto.message.MessageSettings
import com.norneno.data.dto.payment.Payment
import com.norneno.data.dto.pickup.PickupAddress
import java.io.Serializable
import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * Order as sent by the server; each field's wire key is given by its SerializedName annotation. Serializable
 * lets it be passed whole, so every nested type (CartOrder, Payment, OrderAction and the others)
 * has to be Serializable too.
 */
data class Order(
    @field:SerializedName("id")
    val id: String?,

    @field:SerializedName("order_number")
    val number: String?,

    @field:SerializedName("cart_body")
    val cartOrder: CartOrder,

    @field:SerializedName("cart_total")
    val total: Double?,

    @field:SerializedName("map_enabled")
    val courier: Boolean?,

    @field:SerializedName("sender_name")
    val name: String?,

    @field:SerializedName("sender_phone_number")
    val phone: String?,

    @field:SerializedName("sender_phone_format_id")
    val phoneFormatId: String?,

    @field:SerializedName("recipient_name")
    val recipientName: String?,

    @field:SerializedName("recipient_phone_number")
    val recipientPhone: String?,

    @field:SerializedName("recipient_phone_format_id")
    val recipientPhoneFormatId: String?,

    @field:SerializedName("address_street")
    val street: String?,

    @field:SerializedName("address_zip_code")
    val zipCode: String?,

    @field:SerializedName("address_line_1")
    val addressLine1: String?,

    @field:SerializedName("address_line_2")
    val addressLine2: String?,

    @field:SerializedName("address_house")
    val house: String?,

    @field:SerializedName("address_building")
    val building: String?,

    @field:SerializedName("address_entrance_number")
    val entrance: String?,

    @field:SerializedName("address_entrance_code")
    val entranceCode: String?,

    @field:SerializedName("address_floor")
    val floor: String?,

    @field:SerializedName("address_apartment")
    val apartment: String?,

    @field:SerializedName("additional_change")
    val change: String?,

    @field:SerializedName("additional_persons")
    val persons: String?,

    @field:SerializedName("additional_discount")
    val discount: String?,

    @field:SerializedName("additional_comment")
    val comment: String?,

    @field:SerializedName("additional_greeting_card")
    val postcard: String?,

    @field:SerializedName("date_creation")
    val date: Date,

    @field:SerializedName("order_status")
    var status: String,

    @field:SerializedName("date_preorder")
    val datePreOrder: Date?,

    @field:SerializedName("payment")
    val payment: Payment?,

    @field:SerializedName("minutes_to_done")
    val minutesToDone: String?,

    @field:SerializedName("delivery_method")
    val deliveryMethod: String?,

    @field:SerializedName("timestamp_countdown")
    val timestampCountdown: String?,

    @field:SerializedName("pickup_address")
    val pickupAddress: PickupAddress?,

    @field:SerializedName("message_settings")
    var messageSettings: MessageSettings?,

    @field:SerializedName("actions")
    val actions: List<OrderAction>?,

    @field:SerializedName("feedback_enabled")
    val haveFeedback: Boolean?,

    @field:SerializedName("address_latitude")
    val latitude: Double?,

    @field:SerializedName("address_longitude")
    val longitude: Double?,

    @field:SerializedName("additional_contactless_service")
    val contactlessService: Boolean?,

    @field:SerializedName("additional_cutlery")
    val cutlery: Boolean?,

    @field:SerializedName("additional_not_call_back")
    val notCallBack: Boolean?
) : Serializable {

    // Computed again on each read and never stored. When addressLine1 is non-empty it is returned
    // as is. Otherwise the result is "street, house", for example street "Main" and house "5" give
    // "Main, 5".
    val addressString: String
        get() {
            // Starts empty, so the concatenations below add nothing to the value; it only gives
            // each branch an empty prefix.
            var result = ""

            // isNullOrEmpty sends both null and "" in addressLine1 to the street branch, so an
            // empty first line never hides a street.
            result = if (addressLine1.isNullOrEmpty()) {
                // If street is null the chain stays null and orEmpty gives "", even when house is
                // set. If house is null the result is the street alone, for example "Main".
                street?.let { result + it }?.let { streetPart ->
                    house?.let { "$streetPart, $it" } ?: streetPart
                }.orEmpty()
            } else {
                // Street, house and the other address parts are ignored whenever addressLine1 has
                // text.
                result + addressLine1
            }

            // Never null: at worst this returns an empty string.
            return result
        }
}
