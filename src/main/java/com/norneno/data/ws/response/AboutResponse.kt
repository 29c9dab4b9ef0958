package com.norneno.data.ws.response

import com.norneno.data.dto.BaseCoordinates
import com.norneno.data.dto.about.AboutWorkTime
import com.norneno.data.dto.about.Requisites
import com.norneno.data.dto.about.SocialNetwork
import com.google.gson.annotations.SerializedName

/**
 * About the branch: its text, contacts and place, its working hours by day of the week (keys "1"
 * to "7"), its social networks and the chain's requisites.
 */
class AboutResponse : BaseResponse<AboutResponse.Data>() {

    /**
     * Each field stays null when its key is absent, so readers must check every one; renaming a
     * property keeps the JSON name that SerializedName fixes.
     */
    class Data {
        @SerializedName("information")
        var information: String? = null

        @SerializedName("phone")
        var phone: String? = null

        @SerializedName("email")
        var email: String? = null

        @SerializedName("address")
        var address: String? = null

        @SerializedName("coordinates")
        var coordinates: BaseCoordinates? = null

        @SerializedName("work_time")
        var workTime: AboutWorkTime? = null

        @SerializedName("social_networks")
        var socialNetwork: SocialNetwork? = null

        @SerializedName("requisites")
        var requisites: Requisites? = null
    }
}
