/*
 * Deserializes FieldError only from JSON objects and returns null for anything else. A plain Gson
 * does the field mapping.
 */
package com.norneno.data.ws.serializers

import com.norneno.data.dto.FieldError
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class FieldErrorSerializer : JsonDeserializer<FieldError?> {
    /**
     * A separate Gson with no adapters registered, so fromJson maps the fields without calling
     * back into this deserializer.
     */
    private val gson = GsonBuilder().create()

    override fun deserialize(
        src: JsonElement?,
        typeOfSrc: Type?,
        context: JsonDeserializationContext?,
    ): FieldError? {
        if (src !is JsonObject) return null
        return gson.fromJson(src, typeOfSrc)
    }
}
