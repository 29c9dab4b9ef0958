/*
 * Nests the accrual and withdraw rules read from the rules key of BonusesSettings.
 */
package com.norneno.data.dto.bonuses

import com.google.gson.annotations.SerializedName

class RuleSettings(
    @field:SerializedName("accrual") val accrual: Accrual?,
    @field:SerializedName("withdraw") val withdraw: Withdraw?,
)
