/*
 * Converts AboutWorkTime to and from a JSON object keyed "1" to "7", with one TimePeriod string
 * per key. serialize casts its input and hands it to serializeAboutWorkTime. deserialize reads the
 * seven keys in order, so list index 0 pairs with key "1" and index 6 with key "7".
 */
package com.norneno.data.ws.serializers

import com.norneno.data.dto.about.AboutWorkTime
import com.norneno.data.dto.delivery.TimePeriod
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class AboutWorkTimeWeekSerializer : JsonSerializer<Any?>, JsonDeserializer<AboutWorkTime> {

    override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        with(src as AboutWorkTime) { serializeAboutWorkTime(this, typeOfSrc, context) }

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): AboutWorkTime =
        json.asJsonObject.run {
            // Keys 1 through 7 must all hold primitives, because a missing key yields null and
            // asString then fails.
            val jsonObjects = (1..7).map { getAsJsonPrimitive(it.toString()) }
            jsonObjects.map { TimePeriod(it.asString) }.run { AboutWorkTime(this) }
        }

    fun serializeAboutWorkTime(
        src: AboutWorkTime, typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        val jObj = JsonObject()

        // Assumes days holds at least seven entries, and each entry is written through its
        // toString.
        val days = src.days
        (1..7).forEach { i -> jObj.add("$i", JsonPrimitive("${days[i - 1]}")) }

        return jObj
    }
}
