/*
 * Registers this library's native modules with React Native. These are the Amalia engine module,
 * the client API module with the shared device id provider, the core module and the destination
 * navigation manager module. It supplies no view managers.
 */
package nl.garnolin.mcdpg.amalia.rn.bridge

import nl.garnolin.mc.core.MCCoreModule
import nl.garnolin.mcdpg.amalia.client.MCDPGAmaliaDeviceIdProvider
import nl.garnolin.mcdpg.client.rn.MCDPGClientApiModule
import nl.garnolin.mcdpg.destinationnavigationmanager.reactnative.RNMCDPGDestinationNavigationManagerModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

public class MCDPGAmaliaEnginePackage : ReactPackage {
    public override fun createNativeModules(reactContext: ReactApplicationContext):
        List<NativeModule> {
        // Each call builds new module instances for the given React context, and the list keeps
        // the order of these add calls.
        val modules: MutableList<NativeModule> = ArrayList()
        modules.add(MCDPGAmaliaEngineModule(reactContext))
        modules.add(MCDPGClientApiModule(reactContext, MCDPGAmaliaDeviceIdProvider.instance))
        modules.add(MCCoreModule(reactContext))
        modules.add(RNMCDPGDestinationNavigationManagerModule(reactContext))
        return modules
    }

    /**
     * Returns an empty list because this package adds no native UI components.
     */
    public override fun createViewManagers(reactContext: ReactApplicationContext):
        List<ViewManager<*, *>> = emptyList()
}
