package com.norneno.data.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each constant maps to the lowercase wire name in its annotation.
 */
enum class TextDataType {
    @c_2("string")
    STRING,

    @c_2("integer")
    INTEGER,

    @c_2("bool")
    BOOLEAN,

    @c_2("phone")
    PHONE,

    @c_2("email")
    EMAIL
}
