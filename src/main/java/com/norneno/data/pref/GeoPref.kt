package com.norneno.data.pref

import com.google.gson.JsonObject

private const val KEY_SEARCH_CONSTANTS = "KEY_1"

private const val KEY_REVERSE_CONSTANTS = "KEY_2"

/**
 * The constant fields of the geocoding protocols, sent with every search or reverse query.
 */
object GeoPref : Prefs() {

    override fun sharedPrefName(): String = "geo"

    /**
     * Each call parses a new object, so the caller may add its own fields to it.
     */
    fun getSearchConstants(): JsonObject? = getJsonObject(KEY_SEARCH_CONSTANTS, JsonObject::class.java)

    fun getReverseConstants(): JsonObject? = getJsonObject(KEY_REVERSE_CONSTANTS, JsonObject::class.java)

    fun saveConstants(search: JsonObject?, reverse: JsonObject?) {
        saveString(KEY_SEARCH_CONSTANTS, createJsonString(search))
        saveString(KEY_REVERSE_CONSTANTS, createJsonString(reverse))
    }
}
