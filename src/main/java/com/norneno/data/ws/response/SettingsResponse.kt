/*
 * Settings reply whose data holds options, theme and analytics settings; settings just returns
 * that data block, null when absent.
 */
package com.norneno.data.ws.response

import com.norneno.data.dto.settings.AnalyticsSettings
import com.norneno.data.dto.settings.OptionsSettings
import com.norneno.data.dto.settings.ThemeSettings
import com.google.gson.annotations.SerializedName

class SettingsResponse : BaseResponse<SettingsResponse.Data>() {

    val settings: Data?
        get() = data


    class Data {

        @SerializedName("options")
        var options: OptionsSettings? = null

        @SerializedName("theme")
        var theme: ThemeSettings? = null

        /**
         * Read from the "analytics" key though the property is named analyticsSettings.
         */
        @SerializedName("analytics")
        var analyticsSettings: AnalyticsSettings? = null

    }
}
