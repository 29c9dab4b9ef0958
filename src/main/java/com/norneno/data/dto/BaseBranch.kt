/*
 * Declares the fields every branch type must supply; only cityCurrency is mutable, and
 * cityCurrency and workTime may be null.
 */
package com.norneno.data.dto

import com.norneno.data.dto.delivery.WorkTime
import com.norneno.data.dto.locations.CityCurrency

abstract class BaseBranch {
    abstract val id: Int
    abstract val branchId: Int
    abstract val name: String
    abstract val accountId: Int
    abstract val chainId: Int
    abstract var cityCurrency: CityCurrency?
    abstract val workTime: WorkTime?
    abstract val phone: String
}
