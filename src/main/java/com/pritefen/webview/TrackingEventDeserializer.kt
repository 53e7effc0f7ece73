/*
 * Turns the JSON sent by page JavaScript into a TrackingEvent. It copies eventName and flattens
 * each params entry into a plain Kotlin value.
 */
package com.pritefen.webview

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

@Keep
internal class TrackingEventDeserializer : JsonDeserializer<TrackingEvent> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TrackingEvent {
        val jsonObject = json.asJsonObject
        // A missing eventName or params member makes this throw rather than produce an event.
        val eventName = jsonObject.get("eventName").asString
        val paramsObject = jsonObject.getAsJsonObject("params")

        val params = hashMapOf<String, Any?>()
        for ((key, value) in paramsObject.entrySet()) {
            // Arrays are kept as JSON text, so [1,2] becomes the string "[1,2]". Nested objects
            // and JSON null become null.
            val anyValue: Any? = when {
                value.isJsonArray -> {
                    value.toString()
                }

                value.isJsonPrimitive -> {
                    val primitive = value.asJsonPrimitive
                    when {
                        primitive.isBoolean -> primitive.asBoolean
                        // asNumber keeps the parsed number without choosing between Int and
                        // Double.
                        primitive.isNumber -> primitive.asNumber
                        primitive.isString -> primitive.asString
                        else -> null
                    }
                }
                else -> null
            }

            params[key.toString()] = anyValue
        }

        return TrackingEvent(eventName, params)
    }
}
