/*
 * Converts TimePeriod to and from a single JSON string. Reading passes the string to the
 * TimePeriod constructor, and writing uses toString.
 */
package com.norneno.data.ws.serializers

import com.norneno.data.dto.delivery.TimePeriod
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class TimePeriodSerializer : JsonSerializer<Any?>, JsonDeserializer<TimePeriod> {
    override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        serializeTimePeriod(src as TimePeriod, typeOfSrc, context)

    /**
     * Any primitive is read through asString, so a number such as 9 becomes "9", while an object
     * or array fails.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): TimePeriod =
        TimePeriod(json.asString)

    fun serializeTimePeriod(
        timePeriod: TimePeriod,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        // A round trip works only if toString produces text that the constructor accepts.
        return JsonPrimitive(timePeriod.toString())
    }
}
