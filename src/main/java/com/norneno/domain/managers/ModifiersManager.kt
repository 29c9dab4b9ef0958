package com.norneno.domain.managers

import com.norneno.data.dto.foods.FoodParameter

/**
 * Null modifier lists and null entries count as zero; for example, counts 2 and 1 give 3.
 */
object ModifiersManager {

    /**
     * How many modifiers are chosen on the parameter, each counted as many times as it is chosen.
     */
    fun getModifiersCount(parameter: FoodParameter): Int =
        parameter.categoryModifiers.sumOf { group -> group.modifiers.orEmpty().sumOf { it?.count ?: 0 } }
}
