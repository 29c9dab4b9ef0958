package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each key maps a JSON name through c_2; any provider key may be absent, so every field is
 * nullable.
 */
data class AnalyticsSettings(
    @field:c_2("flurry_key") val flurryKey: String?,
    @field:c_2("google_analytics_key") val googleKey: String?,
    @field:c_2("yandex_appmetrica_key") val yandexKey: String?,
    @field:c_2("apps_flyer_key") val appsFlyerKey: String?,
    @field:c_2("facebook") val facebook: FBSettings?
)
