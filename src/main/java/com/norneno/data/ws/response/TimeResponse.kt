package com.norneno.data.ws.response

import com.google.gson.annotations.SerializedName as c_2

class TimeResponse : BaseResponse<TimeResponse.Data>() {

    class Data {

        /**
         * Defaults to 0 when absent. It can be set only by deserialization.
         */
        @c_2("difference_in_time")
        var differenceInTime: Long = 0
            private set

    }

}
