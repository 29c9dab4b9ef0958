/*
 * Maps the JSON type strings string, integer, bool, phone and email to these constants; bool maps
 * to BOOLEAN.
 */
package com.norneno.data.dto

import com.google.gson.annotations.SerializedName

enum class TextDataType {
    @SerializedName("string")
    STRING,

    @SerializedName("integer")
    INTEGER,

    @SerializedName("bool")
    BOOLEAN,

    @SerializedName("phone")
    PHONE,

    @SerializedName("email")
    EMAIL
}
