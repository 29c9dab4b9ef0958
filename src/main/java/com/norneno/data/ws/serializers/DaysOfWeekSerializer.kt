/*
 * Maps DaysOfWeek to a JSON array of strings and back. Deserialization accepts either an array or
 * an object and collects the string values in iteration order. Any other shape yields an empty
 * DaysOfWeek.
 */
package com.norneno.data.ws.serializers

import com.norneno.data.dto.foods.DaysOfWeek
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class DaysOfWeekSerializer : JsonSerializer<Any?>, JsonDeserializer<DaysOfWeek> {

    override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        serializeDaysOfWeek(src as DaysOfWeek?, typeOfSrc, context)

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): DaysOfWeek {
        val list = mutableListOf<String>()
        // An exception partway through a loop is printed, and the values collected before it are
        // kept, so the result can be a partial list.
        try {
            if (json is JsonArray) {
                json.forEach {
                    val item = it.asString
                    if (item != null) list.add(item)
                }
            }
            // For an object only the values are kept and the keys are dropped; for example,
            // {"a":"x","b":"y"} gives [x, y].
            if (json is JsonObject) {
                json.entrySet().forEach {
                    val value = it.value.asString
                    if (value != null) list.add(value)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return DaysOfWeek(list)
    }

    fun serializeDaysOfWeek(src: DaysOfWeek?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jArray = JsonArray()
        // A null source or null days list gives an empty array.
        src?.days?.forEach { jArray.add(it) }

        return jArray
    }
}
