package be.pellatix.advertising

import android.content.Context
import banner.font.FontHelper
import be.pellatix.advertising.banner.AdConfig
import com.pritefen.MainApplication
import nl.garnolin.mcdpg.amalia.mediasession.bindMediaLibraryServiceAsOnDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun theAppsStartSetsUpTheBannerUserProfileAndTrackingSdksFromTheirRemoteConfig() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)
        bindMediaLibraryServiceAsOnDevice()
        startProcess()
        // the banner SDK starts up with the fetched config's font; its ad config is read only after that
        waitUntil { FontHelper.fontFamily == "serif" }
        assertEquals(2024, AdConfig.default().xandrSettings.memberId)
        // the user-profile and tracking SDKs cache the config they fetched
        for (name in listOf("be.pellatix.advertising.userprofile.init_config", "be.pellatix.tracking.init_config")) {
            val cache = app.getSharedPreferences(name, Context.MODE_PRIVATE)
            waitUntil { cache.contains("init_config_android-phone") }
        }
    }
}
