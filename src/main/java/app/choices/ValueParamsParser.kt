package app.choices

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.norneno.data.dto.geolocation.ValueWithParams

/**
 * Turns a value_params rule, as it came out of the JSON (a map or a JSON element), into [ValueWithParams].
 */
object ValueParamsParser {

    fun parse(any: Any): ValueWithParams {
        val gson = Gson()
        // An element already parsed is used as it is; anything else is turned into a tree by Gson
        // first.
        val tree = any as? JsonElement ?: gson.toJsonTree(any)
        return gson.fromJson(tree, ValueWithParams::class.java)
    }
}
