/*
 * Holds mutable form data entered by the user: sender and recipient contacts, discount, promo
 * code, comment, a nested Address, and payment and phone-format ids. getData and setData route a
 * TextDataModelName key to the matching property, including nested address fields. Form code can
 * therefore read and write any field without naming the property. setPhoneFormat keeps a format id
 * only for the two phone keys, and clear resets the entered values so the object can be reused.
 */
package com.norneno.data.dto

import com.norneno.data.dto.address.Address
import com.norneno.data.dto.textdata.TextDataModelName

data class User(
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var recipientName: String? = null,
    var recipientPhone: String? = null,
    var discount: String? = null,
    var promoCode: String? = null,
    var comment: String? = null,
    var address: Address = Address()
) {

    /**
     * No key in getData or setData reaches this field; callers set it directly.
     */
    var paymentTypeId: String? = null

    /**
     * Format ids for the sender and recipient phone fields, written through setPhoneFormat by key.
     */
    var senderPhoneFormatId: String? = null
    var recipientPhoneFormatId: String? = null

    fun clear() {
        name = null
        phone = null
        email = null
        recipientName = null
        recipientPhone = null
        discount = null
        promoCode = null
        comment = null
        // A new Address replaces the old one rather than having its fields cleared, so any
        // reference held elsewhere to the previous Address keeps its values.
        address = Address()
        senderPhoneFormatId = null
        recipientPhoneFormatId = null
    }

    /**
     * Returns the stored value for a key, for example ZIP_CODE reads address.zipCode; a null key
     * or any key not listed gives null, and promoCode has no key here.
     */
    fun getData(key: TextDataModelName?): String? {
        return when (key) {
            TextDataModelName.SENDER_NAME -> name
            TextDataModelName.SENDER_PHONE_NUMBER -> phone
            TextDataModelName.EMAIL -> email
            TextDataModelName.RECIPIENT_NAME -> recipientName
            TextDataModelName.RECIPIENT_PHONE_NUMBER -> recipientPhone
            TextDataModelName.ZIP_CODE -> address.zipCode
            TextDataModelName.STREET -> address.street
            TextDataModelName.HOUSE -> address.house
            TextDataModelName.BUILDING -> address.building
            TextDataModelName.ENTRANCE_NUMBER -> address.entrance
            TextDataModelName.ENTRANCE_CODE -> address.entranceCode
            TextDataModelName.FLOOR -> address.floor
            TextDataModelName.APARTMENT -> address.apartment
            TextDataModelName.COMMENT -> comment
            TextDataModelName.DISCOUNT -> discount
            TextDataModelName.LINE_1 -> address.addressLine1
            TextDataModelName.LINE_2 -> address.addressLine2
            else -> null
        }
    }

    /**
     * Mirrors getData by writing value into the property the key names; a null or unlisted key is
     * ignored. Address keys change the current Address in place.
     */
    fun setData(key: TextDataModelName?, value: String) {
        when (key) {
            TextDataModelName.SENDER_NAME -> name = value
            TextDataModelName.SENDER_PHONE_NUMBER -> phone = value
            TextDataModelName.EMAIL -> email = value
            TextDataModelName.RECIPIENT_NAME -> recipientName = value
            TextDataModelName.RECIPIENT_PHONE_NUMBER -> recipientPhone = value
            TextDataModelName.ZIP_CODE -> address.zipCode = value
            TextDataModelName.STREET -> address.street = value
            TextDataModelName.HOUSE -> address.house = value
            TextDataModelName.BUILDING -> address.building = value
            TextDataModelName.ENTRANCE_NUMBER -> address.entrance = value
            TextDataModelName.ENTRANCE_CODE -> address.entranceCode = value
            TextDataModelName.FLOOR -> address.floor = value
            TextDataModelName.APARTMENT -> address.apartment = value
            TextDataModelName.COMMENT -> comment = value
            TextDataModelName.DISCOUNT -> discount = value
            TextDataModelName.LINE_1 -> address.addressLine1 = value
            TextDataModelName.LINE_2 -> address.addressLine2 = value
            else -> {}
        }
    }

    /**
     * Only the sender and recipient phone keys store anything, and a null value clears that format
     * id; any other key leaves the object unchanged.
     */
    fun setPhoneFormat(key: TextDataModelName?, value: String?) {
        if (key == TextDataModelName.SENDER_PHONE_NUMBER) {
            senderPhoneFormatId = value
        } else if (key == TextDataModelName.RECIPIENT_PHONE_NUMBER) {
            recipientPhoneFormatId = value
        }
    }
}
