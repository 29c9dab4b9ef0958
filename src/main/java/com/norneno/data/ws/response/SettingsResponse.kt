package com.norneno.data.ws.response

import com.norneno.data.dto.settings.AnalyticsSettings
import com.norneno.data.dto.settings.OptionsSettings
import com.norneno.data.dto.settings.ThemeSettings
import com.google.gson.annotations.SerializedName as c_2

class SettingsResponse : BaseResponse<SettingsResponse.Data>() {

    /**
     * Exposes the whole payload. Each section may be null on its own.
     */
    val settings: Data?
        get() = data


    class Data {

        /**
         * General options section.
         */
        @c_2("options")
        var options: OptionsSettings? = null

        /**
         * Theme section.
         */
        @c_2("theme")
        var theme: ThemeSettings? = null

        /**
         * Analytics section.
         */
        @c_2("analytics")
        var analyticsSettings: AnalyticsSettings? = null

    }
}
