/*
 * Gets MCDPGAdTagPropertiesModule from AdsReactPackage under its React Native name. It checks that
 * a player's properties override session ones with the same key, and that cleaning up the player
 * leaves only the session properties. cleanupSession at the end removes the session property the
 * test added.
 */
package com.pellatix.trackerproperties

import android.app.Application
import be.pellatix.advertising.AdsReactPackage
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.PromiseImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MCDPGAdTagPropertiesModuleTest {
    @Test
    fun playerPropertiesFromJsIncludeSessionOnesUntilCleanedUp() {
        // Looked up by its JavaScript name, so a rename on either side makes single fail here.
        val module = AdsReactPackage().createNativeModules(BridgeReactContext(RuntimeEnvironment.getApplication()))
            .single { it.name == "RNMCDPGAdTagProperties" } as MCDPGAdTagPropertiesModule
        module.addSessionStringProperty("section", "sport")
        module.addStringProperty("player-1", "section", "football")
        module.addIntProperty("player-1", "position", 2)

        var properties: Any? = null
        // The resolve callback keeps the first argument; properties is read right after the call,
        // so the answer must come synchronously.
        module.getProperties("player-1", PromiseImpl({ properties = it[0] }, {}))
        // The player's football replaces the session's sport for the same key.
        assertEquals("{section=football, position=2}", properties)

        module.cleanup("player-1")
        module.getProperties("player-1", PromiseImpl({ properties = it[0] }, {}))
        // After cleanup of the player, only the session property remains.
        assertEquals("{section=sport}", properties)
        module.cleanupSession()
    }
}
