package app.choices

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * Reads values out of a geocoder's answer by dotted paths ("response.items.0.name"); a list step
 * is an index. A missing step gives "".
 */
object GeoPathResolver {

    fun resolve(path: String, location: Any?): String {
        val element = locate(path, location) ?: return ""
        // An object or array at the path gives "", the same as a missing step.
        return if (element.isJsonPrimitive) element.asString else ""
    }

    /**
     * In the list at [path], takes the first entry whose [keysToponym] field equals
     * [valuesToponym] and returns its [keysValue] field.
     */
    fun find(
        path: String,
        valuesToponym: String?,
        keysValue: String?,
        keysToponym: String?,
        location: Any?
    ): String {
        val list = locate(path, location)?.takeIf { it.isJsonArray }?.asJsonArray ?: return ""
        if (keysValue == null || keysToponym == null) return ""
        val entry = list.firstOrNull {
            // Entries that are not objects are skipped.
            it.isJsonObject && resolve(keysToponym, it) == valuesToponym
        } ?: return ""
        return resolve(keysValue, entry)
    }

    fun locate(path: String, location: Any?): JsonElement? {
        // Anything that is not already JSON, a map for one, is first turned into a tree by Gson.
        var element: JsonElement? = location as? JsonElement ?: Gson().toJsonTree(location)
        // Empty steps are dropped, so "a..b" reads as "a.b" and an empty path gives the root.
        for (step in path.split(".").filter { it.isNotEmpty() }) {
            element = when {
                element == null -> return null
                element.isJsonObject -> element.asJsonObject.get(step)
                // A step that is not a number or is out of range gives null; "items.2" on two
                // items is missing.
                element.isJsonArray -> step.toIntOrNull()?.let { element!!.asJsonArray.takeIf { a -> it in 0 until a.size() }?.get(it) }
                else -> return null
            }
        }
        // A JSON null counts as missing.
        return element?.takeIf { !it.isJsonNull }
    }
}
