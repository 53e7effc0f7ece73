/*
 * Builds one shared, tolerant Json instance through a builder callback.
 */
package app.leadform

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal object JsonConfig {
    val json: Json = Json {
        configureJson(this)
    }

    private fun configureJson(builder: JsonBuilder) {
        builder.encodeDefaults = true
        builder.ignoreUnknownKeys = true
        builder.useAlternativeNames = false
        builder.isLenient = true
        // Nulls for non-nullable properties and unknown enum values decode to the property's
        // default.
        builder.coerceInputValues = true
    }
}
