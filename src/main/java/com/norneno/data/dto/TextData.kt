/*
 * Describes one input field read through Gson: its name, whether it is required, a length
 * defaulting to 0 and an optional value type; Serializable for Java serialization.
 */
package com.norneno.data.dto

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TextData(
    @SerializedName("name") val name: String,
    @SerializedName("required") val required: Boolean,
    @SerializedName("length") val length: Int = 0,
    @SerializedName("type") val type: TextDataType?
) : Serializable
