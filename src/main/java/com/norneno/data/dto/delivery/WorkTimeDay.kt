/*
 * Holds one day's time periods; empty() starts with a new mutable list that addItem appends to.
 */
package com.norneno.data.dto.delivery

import java.io.Serializable

data class WorkTimeDay(

    val periods: ArrayList<TimePeriod>,

) : Serializable {

    fun addItem(item: TimePeriod) {
        periods.add(item)
    }

    override fun toString(): String = periods.joinToString()

    companion object {
        fun empty() = WorkTimeDay(arrayListOf())
    }
}
