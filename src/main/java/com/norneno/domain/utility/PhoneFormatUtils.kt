package com.norneno.domain.utility

/**
 * A whole number: an optional "+", then 10 to 15 digits (the international limit), each digit
 * optionally followed by the spaces, dashes and brackets a mask puts in.
 */
private val FULL_PHONE_REGULAR = Regex("^\\+?(\\d[ ()\\-]*){10,15}$")

/**
 * The start of a number being typed: the same characters, any count of digits up to 15.
 */
private val INPUT_PHONE_REGULAR = Regex("^\\+?[ ()\\-]*(\\d[ ()\\-]*){0,15}$")

/**
 * Example: "+7 (912) 345-67-89" has 11 digits and passes the full rule. "+7 (912" passes only the
 * input rule, and an empty field passes the input rule too.
 */
object PhoneFormatUtils {

    /**
     * The rule a phone number of the format phoneFormatId must match; forInput gives the rule for
     * a number still being typed. The formats of the locations answer are not kept on the device,
     * so every format id gets the international rule.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getPhoneRegularById(forInput: Boolean, phoneFormatId: String?): Regex =
        if (forInput) INPUT_PHONE_REGULAR else FULL_PHONE_REGULAR
}
