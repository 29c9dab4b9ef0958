package com.norneno.data.dto.pickup

import com.norneno.data.dto.BaseBranch
import com.norneno.data.dto.BaseCoordinates
import com.norneno.data.dto.delivery.WorkTime
import com.norneno.data.dto.locations.CityCurrency

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Settings is required, but coordinates, work time and currency may be null.
 */
data class PickupAddress(
    @JsonKey("id")
    override val id: Int,
    @JsonKey("branch_id")
    override val branchId: Int,
    @JsonKey("chain_id")
    override val chainId: Int,
    @JsonKey("name")
    override val name: String,
    @JsonKey("phone")
    override val phone: String,
    @JsonKey("work_time")
    override val workTime: WorkTime?,
    @JsonKey("currency")
    override var cityCurrency: CityCurrency?,
    @JsonKey("account_id")
    override val accountId: Int,
    @JsonKey("address")
    val address: String,
    @JsonKey("coordinates")
    val coordinates: BaseCoordinates?,
    @JsonKey("settings")
    val settings: PickupSettings,
) : BaseBranch(), Serializable {
    /**
     * With a comma, "Main St 5" and "Centre" give "Main St 5, Centre"; without, "Main St 5
     * (Centre)".
     */
    fun getShowingPickupAddress(withComma: Boolean = false): String {
        return if (withComma) "$address, $name" else {
            "$address ($name)"
        }
    }
}
