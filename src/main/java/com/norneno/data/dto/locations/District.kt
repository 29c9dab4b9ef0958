package com.norneno.data.dto.locations

import com.norneno.data.dto.BaseBranch
import com.norneno.data.dto.delivery.DeliverySettings
import com.norneno.data.dto.delivery.WorkTime
import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

/**
 * A delivery district deserialized from JSON. Serializable so it can travel in a Bundle or Intent.
 * cityCurrency and deliveryInfo are var so they can be replaced after parsing; polygons may be
 * absent.
 */
data class District(
    @JsonKey("id")override val id: Int,
    @JsonKey("branch_id")override val branchId: Int,
    @JsonKey("chain_id")override val chainId: Int,
    @JsonKey("name") override val name: String,
    @JsonKey("phone") override val phone: String,
    @JsonKey("work_time") override val workTime: WorkTime,
    @JsonKey("currency") override var cityCurrency: CityCurrency?,
    @JsonKey("account_id") override val accountId: Int,
    @JsonKey("redirect_district_id") val redirectDistrictId: Int,
    @JsonKey("settings") var deliveryInfo: DeliverySettings,
    @JsonKey("polygons") val polygons: Polygons?
) : BaseBranch(), Serializable
