/*
 * Deserializes Image only from JSON objects and returns null for arrays, primitives or JSON null.
 */
package com.norneno.data.ws.serializers

import com.norneno.data.dto.Image
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class ImageSerializer : JsonDeserializer<Image?> {
    /**
     * A bare Gson with no custom adapters, so mapping the object does not recurse into this
     * deserializer.
     */
    private val gson = GsonBuilder().create()

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Image? {
        if (json !is JsonObject) return null
        return gson.fromJson(json, typeOfT)
    }
}
