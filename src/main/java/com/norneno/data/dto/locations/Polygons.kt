package com.norneno.data.dto.locations

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName as c_2

/**
 * coordinates nest three lists deep, with each number kept as a String.
 */
data class Polygons(
    @field:c_2("color")
    val color: String?,
    @field:c_2("coordinates")
    val coordinates: ArrayList<ArrayList<ArrayList<String>>>?
) : Serializable
