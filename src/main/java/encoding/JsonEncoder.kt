/*
 * Turns Kotlin values into kotlinx.serialization JSON: a lead form Submission through its
 * generated serializer, and loosely typed values through a recursive mapping.
 */
package encoding

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import be.pellatix.advertising.banner.leadform.Submission

object JsonEncoder {
    /**
     * Uses the caller's Json instance, so its settings decide the output.
     */
    fun encode(value: Submission, json: Json): String = json.encodeToString(Submission.serializer(), value)

    /** Plain values (strings, numbers, booleans, maps and lists of them) to JSON; others as text. */
    fun toJsonElement(value: Any?): JsonElement = when (value) {
        // The JsonElement case comes before the others, so ready-made elements pass through
        // unchanged. Map keys go through toString, e.g. mapOf(1 to listOf(true, null)) gives
        // {"1":[true,null]}.
        null -> JsonNull
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJsonElement(it.value) })
        is Iterable<*> -> JsonArray(value.map { toJsonElement(it) })
        else -> JsonPrimitive(value.toString())
    }
}
