/*
 * Maps the three JSON prepayment states, including "waiting_for_payment", to enum constants
 * through Gson.
 */
package com.norneno.data.dto.history

import com.google.gson.annotations.SerializedName

enum class HistoryPrepayment {

    @SerializedName("yes")
    YES,
    @SerializedName("no")
    NO,
    @SerializedName("waiting_for_payment")
    WAITING_FOR_PAYMENT

}
