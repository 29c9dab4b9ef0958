package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every flag is nullable, so a key absent from the JSON arrives as null rather than false.
 */
data class OptionsSettings(
    @JsonKey("geolocation_mode") val geolocationMode: Boolean?,
    @JsonKey("captcha") val captchaEnabled: Boolean?,
    @JsonKey("dialog_delivery_method") val dialogDeliveryMethod: Boolean?,
    @JsonKey("client_authorization_required") val clientAuthorizationRequired: Boolean?,
)
