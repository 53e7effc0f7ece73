/*
 * Registers the app's native modules with React Native. createNativeModules builds a new instance
 * of each module, and all of them share the given ReactApplicationContext. The package offers no
 * custom view managers, so everything it adds is reached from JS through module calls, not through
 * native views.
 */
package com.pritefen

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.pritefen.advertising.AdvertisementModule
import com.pritefen.analytics.ArticleAnalyticsModule
import com.pritefen.article.ArticleModule
import com.pritefen.authentication.AuthenticationModule
import com.pritefen.configuration.ConfigurationModule
import com.pritefen.firebase.FirebaseModule
import com.pritefen.info.InfoModule
import com.pritefen.navigation.DeepLinkModule
import com.pritefen.navigation.NavigationModule
import com.pritefen.privacy.PrivacyModule
import com.pritefen.share.SharingModule
import com.pritefen.theming.ThemingModule
import nl.garnolin.mcdpg.game.ui.rn.bridge.MCDPGAmaliaGameUIModule

/** The app's native modules for the React Native JS app. */
class AppReactPackage : ReactPackage {

    /**
     * React Native calls this while it sets up its bridge. Modules are found by their registered
     * names, so a module added here needs a name no other module uses, and a JS side that calls it
     * by that name.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = listOf(
        NavigationModule(reactContext),
        DeepLinkModule(reactContext),
        ArticleModule(reactContext),
        ArticleAnalyticsModule(reactContext),
        AuthenticationModule(reactContext),
        PrivacyModule(reactContext),
        ConfigurationModule(reactContext),
        ThemingModule(reactContext),
        InfoModule(reactContext),
        AdvertisementModule(reactContext),
        FirebaseModule(reactContext),
        SharingModule(reactContext),
        MCDPGAmaliaGameUIModule(reactContext),
    )

    /**
     * Empty: no native views are offered; a native view would need its ViewManager listed here.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
