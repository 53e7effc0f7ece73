package mapper

import com.facebook.react.bridge.ReadableMap
import navigation.DestinationNavigationManager

/**
 * Reads the stack-exhausted event React Native sends.
 */
object StackExhaustedMapper {
    fun fromReadableMap(map: ReadableMap) = DestinationNavigationManager.StackExhausted(map.toHashMap())
}
