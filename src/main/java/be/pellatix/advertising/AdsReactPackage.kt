/*
 * Registers the SDK's native pieces with React Native: a user-profile module, three tracking
 * modules and one view manager.
 */
package be.pellatix.advertising

import be.pellatix.advertising.banner.view.AdViewManager
import be.pellatix.advertising.rnuserprofile.RNUserProfile
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.pellatix.trackerproperties.MCDPGAdTagPropertiesModule
import com.pellatix.trackerproperties.MCDPGSnowplowTrackerModule
import com.pellatix.trackerproperties.MCDPGTrackerPropertiesModule

/**
 * Exposes the ad, user-profile and tracking modules and the "Ad" view to React Native.
 */
class AdsReactPackage : ReactPackage {
    /**
     * Each call builds new module instances bound to the given context.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = listOf(
        RNUserProfile(reactContext),
        MCDPGTrackerPropertiesModule(reactContext),
        MCDPGAdTagPropertiesModule(reactContext),
        MCDPGSnowplowTrackerModule(reactContext),
    )

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = listOf(AdViewManager())
}
