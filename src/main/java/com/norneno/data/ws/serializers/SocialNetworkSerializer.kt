/*
 * Converts SocialNetwork to and from a flat JSON object that maps network keys to string values.
 * serialize casts its input and hands it to serializeSocialNetwork, which writes each map entry as
 * a string property.
 */
package com.norneno.data.ws.serializers

import com.norneno.data.dto.about.SocialNetwork
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class SocialNetworkSerializer : JsonSerializer<Any?>, JsonDeserializer<SocialNetwork> {
    override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        serializeSocialNetwork(src as SocialNetwork, typeOfSrc, context)

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SocialNetwork {
        // A JSON array, such as [], yields a SocialNetwork with a null map.
        if (json is JsonArray) {
            return SocialNetwork(null)
        } else {
            // Every value must be a primitive readable as a string; for example, {"a":"x"} gives a
            // map from a to x.
            val map = json.asJsonObject.entrySet().associateTo(HashMap<String, String>()) { it.key to it.value.asString }
            return SocialNetwork(map)
        }
    }

    fun serializeSocialNetwork(
        src: SocialNetwork,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        val socialNetworks = src.socialNetworks
        return JsonObject().apply {
            // A null map serializes as an empty object {}.
            socialNetworks?.forEach { (key, value) -> add(key, JsonPrimitive(value)) }
        }
    }
}
