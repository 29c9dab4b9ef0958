/*
 * Item settings holding one integer discount from the discount JSON key.
 */
package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName

data class ItemsSettings(@field:SerializedName("discount") val discount: Int)
