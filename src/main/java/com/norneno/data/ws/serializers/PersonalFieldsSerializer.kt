/*
 * Converts PersonalFields to and from a JSON string. Both directions use the lowercased name, and
 * reading goes through PersonalFields.correlatePersonalFields.
 */
package com.norneno.data.ws.serializers

import com.norneno.data.dto.PersonalFields
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PersonalFieldsSerializer : JsonSerializer<Any?>, JsonDeserializer<PersonalFields> {

    override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        serializePersonalFields(src as PersonalFields?, typeOfSrc, context)

    /**
     * The string is lowercased before lookup, so "SENDER" and "sender" match alike. A null json
     * passes null to correlatePersonalFields, which decides the result.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PersonalFields =
        json?.asString?.lowercase().let { PersonalFields.correlatePersonalFields(it) }

    fun serializePersonalFields(src: PersonalFields?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // Written as the same lowercase string that deserialize reads, e.g. "sender".
        return JsonPrimitive(src?.name?.lowercase())
    }
}
