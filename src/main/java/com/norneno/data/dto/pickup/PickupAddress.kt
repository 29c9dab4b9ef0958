/*
 * Describes a pickup branch that Gson deserializes from snake_case JSON keys. It fills the
 * BaseBranch members plus its own address, coordinates and settings, and builds display text from
 * the address and name.
 */
package com.norneno.data.dto.pickup

import com.norneno.data.dto.BaseBranch
import com.norneno.data.dto.BaseCoordinates
import com.norneno.data.dto.delivery.WorkTime
import com.norneno.data.dto.locations.CityCurrency

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class PickupAddress(
    @SerializedName("id")
    override val id: Int,
    @SerializedName("branch_id")
    override val branchId: Int,
    @SerializedName("chain_id")
    override val chainId: Int,
    @SerializedName("name")
    override val name: String,
    @SerializedName("phone")
    override val phone: String,
    @SerializedName("work_time")
    override val workTime: WorkTime?,
    @SerializedName("currency")
    override var cityCurrency: CityCurrency?,
    @SerializedName("account_id")
    override val accountId: Int,
    @SerializedName("address")
    val address: String,
    @SerializedName("coordinates")
    val coordinates: BaseCoordinates?,
    @SerializedName("settings")
    val settings: PickupSettings,
) : BaseBranch(), Serializable {
    /**
     * Joins address and name for display. For example, address "Main St 5" and name "North" give
     * "Main St 5 (North)" by default, or "Main St 5, North" when withComma is true.
     */
    fun getShowingPickupAddress(withComma: Boolean = false): String {
        return if (withComma) "$address, $name" else {
            "$address ($name)"
        }
    }
}
