/*
 * Hands a Kotlin map to MapConverter to get a React Native WritableMap.
 */
package utils

import com.facebook.react.bridge.WritableMap
import zn.MapConverter

object WritableMaps {
    fun fromMap(map: Map<String, Any?>): WritableMap = MapConverter.toWritableMap(map)
}
