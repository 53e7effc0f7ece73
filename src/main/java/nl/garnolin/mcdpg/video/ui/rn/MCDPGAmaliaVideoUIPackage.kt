/*
 * Registers one native module and three view managers with React Native, each built with the React
 * application context it is given. React Native calls these two methods when the package is added
 * to its host.
 */
package nl.garnolin.mcdpg.video.ui.rn

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import nl.garnolin.mcdpg.video.ui.rn.bridge.MCDPGAmaliaVideoUIModule
import nl.garnolin.mcdpg.video.ui.rn.manager.MCDPGAdViewManager
import nl.garnolin.mcdpg.video.ui.rn.manager.MCDPGPreviewViewManager
import nl.garnolin.mcdpg.video.ui.rn.manager.MCDPGVideoViewManager

/**
 * Exposes the video UI module, which starts fullscreen video, and the video, preview and ad views
 * to React Native.
 */
class MCDPGAmaliaVideoUIPackage : ReactPackage {
    /**
     * Each call makes a new module instance.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(MCDPGAmaliaVideoUIModule(reactContext))

    /**
     * The order of this list carries no meaning, because React Native finds each manager by the
     * name it reports.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        listOf(MCDPGVideoViewManager(reactContext), MCDPGPreviewViewManager(reactContext), MCDPGAdViewManager(reactContext))
}
