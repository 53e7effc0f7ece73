/*
 * Builds a JavaOnlyMap for the React Native bridge by choosing a typed put for each value and
 * recursing into nested maps.
 */
package zn

import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.WritableMap

/** Turns Kotlin maps (with nested maps and lists) into maps for the JS bridge. */
object MapConverter {
    fun toWritableMap(map: Map<String, Any?>): WritableMap {
        val result = JavaOnlyMap()
        map.forEach { (key, value) ->
            when (value) {
                // Branches are tried in order. Int comes before Number so ints stay ints, while
                // other numbers become doubles (3L becomes 3.0). Nested map keys become their
                // toString text. List items that are maps are converted, and other list items go
                // to JavaOnlyArray.from unchanged. Anything else, such as an enum, is stored as
                // its string.
                null -> result.putNull(key)
                is Boolean -> result.putBoolean(key, value)
                is Int -> result.putInt(key, value)
                is Number -> result.putDouble(key, value.toDouble())
                is Map<*, *> -> result.putMap(key, toWritableMap(value.entries.associate { it.key.toString() to it.value }))
                is List<*> -> result.putArray(key, JavaOnlyArray.from(value.map { if (it is Map<*, *>) toWritableMap(it.entries.associate { e -> e.key.toString() to e.value }) else it }))
                else -> result.putString(key, value.toString())
            }
        }
        return result
    }
}

fun Map<String, Any?>.toWritableMap(): WritableMap = MapConverter.toWritableMap(this)
