package com.norneno.data.dto.history

import com.norneno.data.dto.message.MessageSettings
import com.norneno.data.dto.payment.Payment
import com.norneno.data.dto.pickup.PickupAddress
import java.io.Serializable
import java.util.Date
import com.google.gson.annotations.SerializedName as c_2

/**
 * Order as sent by the server; each field's wire key is given by its c_2 annotation. Serializable
 * lets it be passed whole, so every nested type (CartOrder, Payment, OrderAction and the others)
 * has to be Serializable too.
 */
data class Order(
    @field:c_2("id")
    val id: String?,

    @field:c_2("order_number")
    val number: String?,

    @field:c_2("cart_body")
    val cartOrder: CartOrder,

    @field:c_2("cart_total")
    val total: Double?,

    @field:c_2("map_enabled")
    val courier: Boolean?,

    @field:c_2("sender_name")
    val name: String?,

    @field:c_2("sender_phone_number")
    val phone: String?,

    @field:c_2("sender_phone_format_id")
    val phoneFormatId: String?,

    @field:c_2("recipient_name")
    val recipientName: String?,

    @field:c_2("recipient_phone_number")
    val recipientPhone: String?,

    @field:c_2("recipient_phone_format_id")
    val recipientPhoneFormatId: String?,

    @field:c_2("address_street")
    val street: String?,

    @field:c_2("address_zip_code")
    val zipCode: String?,

    @field:c_2("address_line_1")
    val addressLine1: String?,

    @field:c_2("address_line_2")
    val addressLine2: String?,

    @field:c_2("address_house")
    val house: String?,

    @field:c_2("address_building")
    val building: String?,

    @field:c_2("address_entrance_number")
    val entrance: String?,

    @field:c_2("address_entrance_code")
    val entranceCode: String?,

    @field:c_2("address_floor")
    val floor: String?,

    @field:c_2("address_apartment")
    val apartment: String?,

    @field:c_2("additional_change")
    val change: String?,

    @field:c_2("additional_persons")
    val persons: String?,

    @field:c_2("additional_discount")
    val discount: String?,

    @field:c_2("additional_comment")
    val comment: String?,

    @field:c_2("additional_greeting_card")
    val postcard: String?,

    @field:c_2("date_creation")
    val date: Date,

    @field:c_2("order_status")
    var status: String,

    @field:c_2("date_preorder")
    val datePreOrder: Date?,

    @field:c_2("payment")
    val payment: Payment?,

    @field:c_2("minutes_to_done")
    val minutesToDone: String?,

    @field:c_2("delivery_method")
    val deliveryMethod: String?,

    @field:c_2("timestamp_countdown")
    val timestampCountdown: String?,

    @field:c_2("pickup_address")
    val pickupAddress: PickupAddress?,

    @field:c_2("message_settings")
    var messageSettings: MessageSettings?,

    @field:c_2("actions")
    val actions: List<OrderAction>?,

    @field:c_2("feedback_enabled")
    val haveFeedback: Boolean?,

    @field:c_2("address_latitude")
    val latitude: Double?,

    @field:c_2("address_longitude")
    val longitude: Double?,

    @field:c_2("additional_contactless_service")
    val contactlessService: Boolean?,

    @field:c_2("additional_cutlery")
    val cutlery: Boolean?,

    @field:c_2("additional_not_call_back")
    val notCallBack: Boolean?
) : Serializable {

    // Recomputed on every read from the current field values. Never null: it falls back to an
    // empty string when there is nothing to show.
    val addressString: String
        get() {
            // Always empty at this point, so the result + prefixes below add nothing.
            var result = ""

            // A non-empty addressLine1 takes priority and is used on its own; street and house are
            // only read when it is null or empty.
            result = if (addressLine1.isNullOrEmpty()) {
                // No street gives "" even if house is set. A street with no house gives the street
                // alone; both give "street, house", e.g. "Main St" and "5" give "Main St, 5".
                street?.let { result + it }?.let { streetPart ->
                    house?.let { "$streetPart, $it" } ?: streetPart
                }.orEmpty()
            } else {
                result + addressLine1
            }

            return result
        }
}
