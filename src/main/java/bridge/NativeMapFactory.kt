package bridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

/**
 * Makes the maps handed back to JS.
 */
open class NativeMapFactory {
    open fun create(): WritableMap = Arguments.createMap()

    companion object Default : NativeMapFactory()
}
