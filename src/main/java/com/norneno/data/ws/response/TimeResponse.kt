/*
 * Time reply with differenceInTime, which stays 0 when the key is absent; only Gson sets it.
 */
package com.norneno.data.ws.response

import com.google.gson.annotations.SerializedName

class TimeResponse : BaseResponse<TimeResponse.Data>() {

    class Data {

        @SerializedName("difference_in_time")
        var differenceInTime: Long = 0
            private set

    }

}
