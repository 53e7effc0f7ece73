package nl.garnolin.mcdpg.amalia.rn.bridge

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Exposes the engine module to React Native. It provides no native views, so createViewManagers
 * returns an empty list.
 */
public class MCDPGAmaliaEnginePackage : ReactPackage {
    public override fun createNativeModules(reactContext: ReactApplicationContext):
        List<NativeModule> {
        val modules: MutableList<NativeModule> = ArrayList()
        modules.add(MCDPGAmaliaEngineModule(reactContext))
        return modules
    }

    public override fun createViewManagers(reactContext: ReactApplicationContext):
        List<ViewManager<*, *>> = emptyList()
}
