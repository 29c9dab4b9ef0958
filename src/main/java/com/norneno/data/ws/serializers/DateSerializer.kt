/*
 * Reads and writes dates as "yyyy-MM-dd HH:mm:ss" strings in the stored location time zone, and
 * one formatter serves both directions.
 */
package com.norneno.data.ws.serializers

import com.norneno.domain.utility.NorneNoDateFormat
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Date

class DateSerializer : JsonSerializer<Any?>, JsonDeserializer<Date> {

    /**
     * Built once, on first use, through DateFormatFactory, so the time zone is read at that moment
     * and kept for the rest of this instance's life.
     */
    private val format: NorneNoDateFormat by lazy(DateFormatFactory)

    override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        serializeDate(src as Date, typeOfSrc, context)

    // Falls back to the current date when the value cannot be parsed
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Date =
        try {
            // A null parse result also falls back to the current date, so callers never receive
            // null.
            format.parse(json.asString) ?: Date()
        } catch (e: Exception) {
            Date()
        }

    fun serializeDate(src: Date, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(format.format(src))

}
