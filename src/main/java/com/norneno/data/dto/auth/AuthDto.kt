/*
 * Holds the mutable state of an authentication flow and lets it travel in a Parcel. That state
 * covers the profile fields, phone, captcha, code, chosen methods and the request data for each
 * method. writeToParcel and the Parcel constructor must keep the same field order, so any added
 * field needs the same position in both.
 */
package com.norneno.data.dto.auth

import android.os.Parcel
import android.os.Parcelable
import com.norneno.data.dto.Gender
import parcels.ParcelUtils

data class AuthDto(
    var name: String? = null,
    var birthday: String? = null,
    var phone: String? = null,
    var captcha: String? = null,
    var code: String? = null,
    var referralCode: String? = null,
    var gender: Gender? = null,
    var methods: AuthMethods? = null,
    var requestId: String? = null,
    var link: String? = null,
    var callPhone: String? = null
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readGender(),
        // written with writeParcelable, so read back the same way
        parcel.readParcelable(AuthMethods::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    /**
     * Clears only the call or Telegram confirmation data and keeps the entered phone, code and
     * profile fields.
     */
    fun clearAddFields() {
        requestId = null
        link = null
        callPhone = null
    }

    fun setPhoneCallValues(requestId: String?, callPhone: String?) {
        this.requestId = requestId
        this.callPhone = callPhone
    }

    /**
     * Leaves callPhone untouched, so call data from an earlier attempt stays until clearAddFields
     * runs.
     */
    fun setTelegramValues(requestId: String?, link: String?) {
        this.requestId = requestId
        this.link = link
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(birthday)
        parcel.writeString(phone)
        parcel.writeString(captcha)
        parcel.writeString(code)
        parcel.writeString(referralCode)
        ParcelUtils.writeEnum(parcel, gender)
        parcel.writeParcelable(methods, flags)
        parcel.writeString(requestId)
        parcel.writeString(link)
        parcel.writeString(callPhone)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AuthDto> {
        /**
         * Reads one string and matches it to a constant name. A missing string or an unknown name
         * makes valueOf throw, and the catch turns that into null.
         */
        private fun Parcel.readGender() =
            try {
                Gender.valueOf(readString() ?: "")
            } catch (e: Exception) {
                null
            }

        override fun createFromParcel(parcel: Parcel) = AuthDto(parcel)

        override fun newArray(size: Int) = arrayOfNulls<AuthDto?>(size)
    }
}
