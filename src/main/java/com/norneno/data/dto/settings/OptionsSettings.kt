/*
 * Holds optional on/off settings that Gson reads from snake_case JSON keys; a key missing from the
 * JSON leaves its flag null.
 */
package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName

data class OptionsSettings(
    @SerializedName("geolocation_mode") val geolocationMode: Boolean?,
    @SerializedName("captcha") val captchaEnabled: Boolean?,
    @SerializedName("dialog_delivery_method") val dialogDeliveryMethod: Boolean?,
    @SerializedName("client_authorization_required") val clientAuthorizationRequired: Boolean?,
)
