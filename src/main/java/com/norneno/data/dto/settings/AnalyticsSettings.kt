package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName

/**
 * Each key maps a JSON name through SerializedName; any provider key may be absent, so every field is
 * nullable.
 */
data class AnalyticsSettings(
    @field:SerializedName("flurry_key") val flurryKey: String?,
    @field:SerializedName("google_analytics_key") val googleKey: String?,
    @field:SerializedName("yandex_appmetrica_key") val yandexKey: String?,
    @field:SerializedName("apps_flyer_key") val appsFlyerKey: String?,
    @field:SerializedName("facebook") val facebook: FBSettings?
)
