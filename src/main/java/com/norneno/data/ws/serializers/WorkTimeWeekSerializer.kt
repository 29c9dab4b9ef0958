/*
 * Converts WorkTime to and from a JSON object with two optional sections, "splitted" and "glued",
 * each keyed "1" to "7" for the days of a week. In "splitted", each day is an object holding a
 * "times" array of period strings, read by parseWorkTimeDay and written by serializeWorkTimeDay.
 * In "glued", each day holds one period string. serialize casts its input and hands it to
 * serializeWorkTime.
 */
package com.norneno.data.ws.serializers

import com.norneno.data.dto.delivery.TimePeriod
import com.norneno.data.dto.delivery.WorkTime
import com.norneno.data.dto.delivery.WorkTimeDay
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class WorkTimeWeekSerializer : JsonSerializer<Any?>, JsonDeserializer<WorkTime> {

    /**
     * Turns one day object into a WorkTimeDay; for example, {"times":["p","q"]} gives two periods
     * in array order.
     */
    private fun parseWorkTimeDay(jsonObject: JsonObject?): WorkTimeDay {
        val jsonTimes: JsonArray? = jsonObject?.getAsJsonArray("times")
        // A day without "times", or missing altogether, gets a single "-" period
        val day = if (jsonTimes != null) {
            (0 until jsonTimes.size()).map { num ->
                TimePeriod(jsonTimes[num].asString)
            }
        } else {
            arrayListOf(TimePeriod("-"))
        }
        return WorkTimeDay(ArrayList(day))
    }

    private fun serializeWorkTimeDay(day: WorkTimeDay): JsonObject {
        val timePeriods = day.periods
        val timeArray = JsonArray()

        timePeriods
            .map { it.toString() }
            .map(::JsonPrimitive)
            .forEach(timeArray::add)

        return JsonObject().apply { add("times", timeArray) }
    }

    override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        with(src as WorkTime) {
            serializeWorkTime(this, typeOfSrc, context)
        }

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): WorkTime =
        json.asJsonObject.run {
            // getAsJsonObject throws when "splitted" holds something other than an object, such as
            // an array, so that case is treated as absent.
            val jsonObject = try {
                getAsJsonObject("splitted")
            } catch (e: Exception) {
                null
            }
            val days = if (jsonObject == null) {
                emptyList<WorkTimeDay>()
            } else {
                // A missing day key yields null, which parseWorkTimeDay turns into a single "-"
                // period, so days has seven entries whenever "splitted" is an object.
                val jsonObjects = (1..7)
                    .map { jsonObject.getAsJsonObject(it.toString()) }
                jsonObjects.map { parseWorkTimeDay(it) }
            }

            val element = try {
                getAsJsonObject("glued")
            } catch (e: Exception) {
                null
            }
            // Unlike "splitted", every glued key from 1 through 7 must be a primitive, because a
            // missing key makes asString fail and the whole deserialize throws.
            val daysGlued = if (element == null) {
                emptyList<TimePeriod>()
            } else {
                (1..7)
                    .map { element.getAsJsonPrimitive(it.toString()).asString }
                    .map { TimePeriod(it) }
            }

            WorkTime(days, daysGlued)
        }

    fun serializeWorkTime(src: WorkTime, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jObj = JsonObject()

        val days = src.days
        val daysGlued = src.daysGlued

        // Each section is written only when it has exactly seven entries. A list of any other
        // length, including an empty one, omits its key, and deserialize then reads that section
        // back as empty.
        if (days.size == 7) {
            val jObjSplitted = JsonObject()
            (1..7).forEach { i ->
                jObjSplitted.add("$i", serializeWorkTimeDay(days[i - 1]))
            }
            jObj.add("splitted", jObjSplitted)
        }
        if (daysGlued.size == 7) {
            val jObjGlued = JsonObject()
            (1..7).forEach { i ->
                jObjGlued.addProperty("$i", daysGlued[i - 1].toString())
            }
            jObj.add("glued", jObjGlued)
        }

        return jObj
    }
}
