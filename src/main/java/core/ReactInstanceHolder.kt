/*
 * Wraps one lazily built ReactInstanceManager and starts named JS modules in root views that all
 * share it.
 */
package core

import android.app.Application
import android.os.Bundle
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.ReactRootView
import com.facebook.react.common.LifecycleState

/** Holds the app's one React Native instance and starts its JS apps in root views. */
class ReactInstanceHolder(
    private val application: Application,
    private val packages: List<ReactPackage>,
) {
    /**
     * Built on first access from the bundled JS asset, with developer support off, starting in the
     * BEFORE_CREATE lifecycle state.
     */
    val reactInstanceManager: ReactInstanceManager by lazy {
        ReactInstanceManager.builder()
            .setApplication(application)
            .setBundleAssetName("index.android.bundle")
            .setJSMainModulePath("index")
            .addPackages(packages)
            .setUseDeveloperSupport(false)
            .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
            .build()
    }

    fun startReactApplication(moduleName: String, launchOptions: Bundle?, rootView: ReactRootView) {
        // Every root view started here runs on this same manager.
        rootView.startReactApplication(reactInstanceManager, moduleName, launchOptions)
    }
}
