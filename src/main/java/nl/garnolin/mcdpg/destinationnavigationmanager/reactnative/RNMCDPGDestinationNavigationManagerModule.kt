package nl.garnolin.mcdpg.destinationnavigationmanager.reactnative

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import mapper.StackExhaustedMapper
import navigation.DestinationNavigationManager

/**
 *
 * React-Native compatibility module for the navigation manager
 *
 */
public class RNMCDPGDestinationNavigationManagerModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(
    reactContext
) {

    /**
     * Callable from JavaScript. With no return value, JavaScript gets no result back from this
     * call.
     */
    @ReactMethod
    public fun onStackExhausted(map: ReadableMap) {
        // Converts the React-Native map and hands it to the shared navigation manager
        DestinationNavigationManager.getInstance().onStackExhausted(StackExhaustedMapper.fromReadableMap(map))
    }

    /**
     * JavaScript finds this module by this name, so the value must match the name used on the
     * JavaScript side.
     */
    override fun getName(): String = MODULE_NAME

    public companion object {
        private const val MODULE_NAME: String = "RNMCDPGDestinationNavigationManager"
    }

}
