/*
 * Builds FBSettings from the "id" and "name" strings of a JSON object, and any input that is not
 * an object, including JSON null, yields null.
 */
package com.norneno.data.ws.serializers

import com.norneno.data.dto.settings.FBSettings
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class FBSettingsSerializer : JsonDeserializer<FBSettings?> {
    override fun deserialize(
        src: JsonElement?,
        typeOfSrc: Type?,
        context: JsonDeserializationContext?,
    ): FBSettings? {
        if (src !is JsonObject) return null
        // Both fields must be present, because a missing one makes asString fail.
        val id = src.getAsJsonPrimitive("id").asString
        val token = src.getAsJsonPrimitive("name").asString
        return FBSettings(id, token)
    }
}
