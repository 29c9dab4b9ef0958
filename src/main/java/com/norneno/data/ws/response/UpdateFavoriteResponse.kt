package com.norneno.data.ws.response

import com.google.gson.annotations.SerializedName as c_2

class UpdateFavoriteResponse : BaseResponse<UpdateFavoriteResponse.Data>() {

    /**
     * Only the exact lowercase "success" counts. A missing payload is false.
     */
    val isSuccess: Boolean
        get() = "success" == data?.status


    class Data {
        @c_2("status")
        var status: String? = null
    }

}
