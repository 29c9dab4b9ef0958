/*
 * Turns the error code in a server response into a typed exception that the caller can throw or
 * inspect. getException switches on response.error?.code. Most branches build an exception with no
 * arguments, while some pass on the server message, item details from the error variables, or the
 * field error list. For the access-interval code it calls getIntervalAccessMessage, which turns a
 * seconds count into a localized wait message using string and plural resources. A missing code,
 * or any code without its own branch, ends as ServerException.
 */
package com.norneno.domain.background

import com.NorneNo.KurskRollStreet.R
import com.norneno.data.ws.response.BaseResponse
import com.norneno.domain.exception.CartNotArrayException
import com.norneno.domain.exception.ChainNotWorkException
import com.norneno.domain.exception.ClientFieldsException
import com.norneno.domain.exception.DebugErrorException
import com.norneno.domain.exception.DeprecatedApiException
import com.norneno.domain.exception.DeviceBlockedException
import com.norneno.domain.exception.DistrictsNotWorkException
import com.norneno.domain.exception.FindItemException
import com.norneno.domain.exception.FindLocationException
import com.norneno.domain.exception.FindOrderInLastDaysException
import com.norneno.domain.exception.FoodNotStockException
import com.norneno.domain.exception.IncorrectPhoneException
import com.norneno.domain.exception.InfoDeliveryException
import com.norneno.domain.exception.InitCaptchaException
import com.norneno.domain.exception.LimitConnectionsException
import com.norneno.domain.exception.LimitIntervalException
import com.norneno.domain.exception.PickupsNotWorkException
import com.norneno.domain.exception.PromocodeNotFindException
import com.norneno.domain.exception.ReferralCodeHaveOrdersException
import com.norneno.domain.exception.ReferralCodeNotFountException
import com.norneno.domain.exception.ReferralCodeRegistrationException
import com.norneno.domain.exception.ServerException
import com.norneno.domain.exception.SessionException
import com.norneno.domain.exception.SessionNotFountException
import com.norneno.domain.exception.UpdateBirthdayException
import com.norneno.domain.exception.UserBonusesException
import com.norneno.domain.exception.WorkTimeException
import com.norneno.domain.exception.WrongAccessKeyException
import com.norneno.domain.exception.WrongCaptchaException
import com.norneno.domain.exception.WrongSmsCodeException
import com.norneno.domain.utility.NorneNoCalendar
import com.norneno.domain.utility.NorneNoDateFormat
import resources.getNum
import resources.getString
import timing.IntervalCalculator

/**
 * getException matches these codes by value, and a constant with no branch of its own ends in the
 * generic ServerException branch.
 */
private const val ERROR_USE_HTTPS = 1
private const val ERROR_DEPRECATED_API = 2

private const val ERROR_WRONG_ACCESS_KEY = 3
private const val ERROR_INFO_DELIVERY = 5
private const val ERROR_FIND_ACTION = 6
private const val ERROR_NEED_ADDITIONAL_CLIENT_FIELDS = 7
private const val ERROR_CANNOT_INIT_CAPTCHA = 8
private const val ERROR_WRONG_CAPTCHA = 9
private const val ERROR_SIGNATURE = 10

private const val ERROR_SECRET_KEY = 11
private const val ERROR_FOR_UPDATE_USE_OTHER_ACTION = 33

private const val ERROR_APPLE_PAY_NOT_SUPPORT = 129

private const val ERROR_ALREADY_USE_REFERRAL_CODE_IN_REGISTRATION = 140

private const val ERROR_SMS_CODE = 105

private const val ERROR_UPDATE_BIRTHDAY_ONCE_YEAR = 138

private const val ERROR_FIND_CLIENT = 119

private const val ERROR_FIND_DISTRICT = 14
private const val ERROR_NOT_FIND_DOMAIN = 15
private const val ERROR_SQL = 16
private const val ERROR_CART_NOT_ARRAY = 19
private const val ERROR_INTERVAL_ACCESS = 18
private const val ERROR_DEVICE = 23
private const val ERROR_LIMIT_CONNECTIONS = 21

private const val ERROR_REFERRAL_CODE_NOT_FOUND = 139
private const val ERROR_PHP_POST = 12

private const val ERROR_FIND_BRANCH = 102
private const val ERROR_PROMO_CODE = 172
private const val ERROR_PICKUPS_NOT_WORK = 182
private const val ERROR_USER_BONUSES = 173
private const val ERROR_FIND_ORDER_IN_LAST_DAYS = 124
private const val ERROR_CANNOT_USE_HAVE_ORDERS_REFERRAL = 135

private const val ERROR_NOT_FIND_FIELD_FOR_INIT = 27
private const val ERROR_WRONG_STATUS_FEEDBACK = 123
private const val ERROR_FIND_ITEM = 108
private const val ERROR_DEVICE_BLOCKED = 100
private const val ERROR_CHAIN_NOT_WORK = 101
private const val ERROR_NOT_VALID_INPUT_DATA = 19

private const val ERROR_SESSION_ID_NOT_FIND = 106
private const val ERROR_TRANSACTION_NOT_FIND = 128
private const val ERROR_STOCK_FOOD = 107
private const val ERROR_LOOPBACK_PROTECTION = 111
private const val ERROR_DISTRICTS_NOT_WORK = 183
private const val ERROR_NEED_ADD_OR_DELETE_ITEMS = 115

private const val ERROR_WORK_TIME = 104
private const val ERROR_SIGN_OUT_BEFORE_SIGN_IN = 134
private const val ERROR_CANNOT_INIT_UUID_APPLICATION = 110
private const val ERROR_INCORRECT_PHONE = 132

object NorneNoServerFactory{

    /**
     * Builds the text shown when the server refuses a request until an interval has passed, where
     * secondsString is the wait in seconds written as text.
     */
    private fun getIntervalAccessMessage(secondsString: String?): String {
        // A null or non-numeric value falls back to 60 seconds, so the message then reads as one
        // minute.
        val seconds = secondsString?.toLongOrNull() ?: 60L
        var days = 0
        var hours = 0
        var minutes = 0
        var sec = 0

        // splits the interval into days, hours, minutes and seconds
        IntervalCalculator.split(seconds) { d, _, h, m, s ->
            days = d.toInt()
            hours = h.toInt()
            minutes = m.toInt()
            sec = s.toInt()
        }

        return when {
            // The range 0 until 1 matches only days == 0, and any other count, including a
            // negative one, goes to the later branches. Below a day, hours win over everything
            // else: if split gives 1 hour, 2 minutes and 5 seconds for 3725, only the hour count
            // is shown.
            days in 0 until 1 -> {
                if (hours > 0) {
                    val countHours = String.format(getNum(R.string.plurals_hours_zero, hours), hours)
                    getString(R.string.error_interval_access_today).format(countHours)
                } else if (minutes > 0) {
                    val countMinutes = String.format(getNum(R.string.plurals_minutes_zero, minutes), minutes)
                    val countSeconds = String.format(getNum(R.string.plurals_seconds_zero, sec), sec)
                    getString(R.string.error_interval_access_today).format(if (sec > 0) "$countMinutes $countSeconds" else countMinutes)
                } else {
                    // Reached only when hours and minutes are both zero, so a wait of 0 seconds
                    // also lands here and prints a zero seconds count.
                    val countSeconds = String.format(getNum(R.string.plurals_seconds_zero, sec), sec)
                    getString(R.string.error_interval_access_today).format(countSeconds)
                }
            }
            // One or two whole days give fixed tomorrow or day-after text with no count in it.
            days in 1 until 2 -> getString(R.string.error_interval_access_tomorrow)
            days in 2 until 3 -> getString(R.string.error_interval_access_after_tomorrow)
            else -> {
                // For three days or more, the wait is added to the current time and shown as a
                // formatted date. Multiplying seconds by 1000 converts them to the milliseconds
                // that timeInMillis uses.
                val calendar = NorneNoCalendar.getInstance()
                calendar.timeInMillis = calendar.timeInMillis + seconds * 1000
                val time = NorneNoDateFormat.locationDateFormat.format(calendar.time)
                getString(R.string.error_interval_access_day).format(time)
            }
        }
    }

    /**
     * Reads only response.error and, for one code, response.fieldError. The exception is returned
     * rather than thrown, so the caller decides what to do with it.
     */
    fun getException(response: BaseResponse<*>): Exception {
        // Branches are tried in order against the nullable code. A null code and any unlisted
        // code, for example 129, reach the final branch, a ServerException carrying the server
        // message or empty text.
        return when (response.error?.code) {
            // The blocked-device exception carries userId and phone from the error variables, and
            // each is null when the variables are absent.
            ERROR_DEVICE_BLOCKED -> DeviceBlockedException().apply {
                this.userId = response.error?.variables?.userId
                this.phone = response.error?.variables?.phone
            }
            ERROR_CHAIN_NOT_WORK -> ChainNotWorkException()
            ERROR_DEPRECATED_API -> DeprecatedApiException()
            ERROR_SIGN_OUT_BEFORE_SIGN_IN -> SessionException()
            // These message-carrying branches keep the server's own text, replaced by an empty
            // string when it is missing.
            ERROR_PICKUPS_NOT_WORK -> PickupsNotWorkException(response.error?.serverMessage.orEmpty())
            ERROR_DISTRICTS_NOT_WORK -> DistrictsNotWorkException(response.error?.serverMessage.orEmpty())
            ERROR_INFO_DELIVERY -> InfoDeliveryException()
            // Code 19 is matched here as ERROR_CART_NOT_ARRAY.
            ERROR_CART_NOT_ARRAY -> CartNotArrayException()
            // A missing district and a missing branch both give the same FindLocationException, so
            // callers cannot tell them apart.
            ERROR_FIND_DISTRICT,
            ERROR_FIND_BRANCH -> FindLocationException()
            ERROR_USER_BONUSES -> UserBonusesException(response.error?.serverMessage.orEmpty())
            // Protocol and server-internal codes collapse into DebugErrorException. Since the code
            // matched a constant, its string is just the number, for example "16".
            ERROR_USE_HTTPS,
            ERROR_SECRET_KEY,
            ERROR_SIGNATURE,
            ERROR_PHP_POST,
            ERROR_SQL,
            ERROR_DEVICE -> DebugErrorException(response.error?.code.toString())
            ERROR_PROMO_CODE -> PromocodeNotFindException(response.error?.serverMessage.orEmpty())
            // Loopback protection, and ERROR_FIND_ACTION further down, produce the same
            // DebugErrorException but are listed as separate branches.
            ERROR_LOOPBACK_PROTECTION -> DebugErrorException(response.error?.code.toString())
            ERROR_INCORRECT_PHONE -> IncorrectPhoneException()
            ERROR_SESSION_ID_NOT_FIND -> SessionNotFountException()
            ERROR_LIMIT_CONNECTIONS -> LimitConnectionsException()
            ERROR_WRONG_ACCESS_KEY -> WrongAccessKeyException(response.error?.serverMessage.orEmpty())
            ERROR_CANNOT_INIT_CAPTCHA -> InitCaptchaException()
            ERROR_WRONG_CAPTCHA -> WrongCaptchaException()
            // The item name comes from the error variables, empty when they have none. Missing
            // stock and needed counts default to 0.
            ERROR_STOCK_FOOD -> FoodNotStockException(
                (response.error?.variables?.name?.takeIf { it.isNotEmpty() }
                    ?: ""),
                response.error?.variables?.stockCount ?: 0,
                response.error?.variables?.needCount ?: 0
            )
            ERROR_FIND_ORDER_IN_LAST_DAYS -> FindOrderInLastDaysException()
            // The wait arrives as text in the error variables, and getIntervalAccessMessage
            // handles a missing or unreadable value.
            ERROR_INTERVAL_ACCESS -> LimitIntervalException(
                intervalAccessMessage = getIntervalAccessMessage(response.error?.variables?.seconds)
            )
            ERROR_SMS_CODE -> WrongSmsCodeException()
            ERROR_UPDATE_BIRTHDAY_ONCE_YEAR -> UpdateBirthdayException()
            // A missing client is reported the same way as a missing session id, both as
            // SessionNotFountException.
            ERROR_FIND_CLIENT -> SessionNotFountException()
            ERROR_FIND_ACTION -> DebugErrorException(response.error?.code.toString())
            // An absent or empty name becomes an empty string, so the exception always gets a
            // non-null name.
            ERROR_FIND_ITEM -> FindItemException(
                response.error?.variables?.name?.takeIf { it.isNotEmpty() }
                    ?: ""
            )
            // Only this branch uses response.fieldError, which is passed through unchanged for the
            // client to see which fields are needed.
            ERROR_NEED_ADDITIONAL_CLIENT_FIELDS -> ClientFieldsException(response.fieldError)
            ERROR_REFERRAL_CODE_NOT_FOUND -> ReferralCodeNotFountException()
            ERROR_CANNOT_USE_HAVE_ORDERS_REFERRAL -> ReferralCodeHaveOrdersException()
            ERROR_ALREADY_USE_REFERRAL_CODE_IN_REGISTRATION -> ReferralCodeRegistrationException()
            ERROR_WORK_TIME -> WorkTimeException()
            else -> ServerException(response.error?.serverMessage ?: "")
        }
    }

}
