/*
 * Holds one nullable key and value pair of requisite data.
 */
package com.norneno.data.dto

data class Requisites(
    val key: String?,
    val value: String?
)
