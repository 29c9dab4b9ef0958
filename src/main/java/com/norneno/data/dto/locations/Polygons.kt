/*
 * Serializable Gson-mapped polygon with a color and coordinates nested three lists deep, innermost
 * values kept as strings.
 */
package com.norneno.data.dto.locations

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class Polygons(
    @field:SerializedName("color")
    val color: String?,
    @field:SerializedName("coordinates")
    val coordinates: ArrayList<ArrayList<ArrayList<String>>>?
) : Serializable
