package com.pellatix.trackerproperties

import android.app.Application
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
        val module = MCDPGAdTagPropertiesModule(BridgeReactContext(RuntimeEnvironment.getApplication()))
        module.addSessionStringProperty("section", "sport")
        module.addStringProperty("player-1", "section", "football")
        module.addIntProperty("player-1", "position", 2)

        var properties: Any? = null
        module.getProperties("player-1", PromiseImpl({ properties = it[0] }, {}))
        assertEquals("{section=football, position=2}", properties)

        module.cleanup("player-1")
        module.getProperties("player-1", PromiseImpl({ properties = it[0] }, {}))
        assertEquals("{section=sport}", properties)
        module.cleanupSession()
    }
}
