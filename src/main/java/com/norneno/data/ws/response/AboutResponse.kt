package com.norneno.data.ws.response

import com.norneno.data.dto.BaseCoordinates
import com.norneno.data.dto.about.AboutWorkTime
import com.norneno.data.dto.about.Requisites
import com.norneno.data.dto.about.SocialNetwork
import com.google.gson.annotations.SerializedName as c_2

/**
 * About the branch: its text, contacts and place, its working hours by day of the week (keys "1"
 * to "7"), its social networks and the chain's requisites.
 */
class AboutResponse : BaseResponse<AboutResponse.Data>() {

    class Data {
        @c_2("information")
        var information: String? = null

        @c_2("phone")
        var phone: String? = null

        @c_2("email")
        var email: String? = null

        @c_2("address")
        var address: String? = null

        @c_2("coordinates")
        var coordinates: BaseCoordinates? = null

        @c_2("work_time")
        var workTime: AboutWorkTime? = null

        @c_2("social_networks")
        var socialNetwork: SocialNetwork? = null

        @c_2("requisites")
        var requisites: Requisites? = null
    }
}
