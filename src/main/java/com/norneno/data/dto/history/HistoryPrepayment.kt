package com.norneno.data.dto.history

import com.google.gson.annotations.SerializedName as c_2

enum class HistoryPrepayment {

    /**
     * Only these three strings map to a constant; any other prepayment value matches none of them.
     */
    @c_2("yes")
    YES,
    @c_2("no")
    NO,
    @c_2("waiting_for_payment")
    WAITING_FOR_PAYMENT

}
