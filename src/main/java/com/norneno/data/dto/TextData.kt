package com.norneno.data.dto

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Length defaults to 0 when the payload omits it.
 */
data class TextData(
    @c_2("name") val name: String,
    @c_2("required") val required: Boolean,
    @c_2("length") val length: Int = 0,
    @c_2("type") val type: TextDataType?
) : Serializable
