/*
 * Wraps a list of categories as one Serializable object.
 */
package com.norneno.data.dto.foods

import java.io.Serializable

class MenuFood(
    val categories: List<CategoryFood>
) : Serializable
