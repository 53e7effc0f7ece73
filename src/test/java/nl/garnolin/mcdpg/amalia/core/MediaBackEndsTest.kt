package nl.garnolin.mcdpg.amalia.core

import be.pellatix.advertising.startProcess
import consent.TcfStringSource
import java.util.concurrent.TimeUnit
import net.pellatix.pipoidcsdk.LoginTestSupport.waitFor
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.mediasession.bindMediaLibraryServiceAsOnDevice
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.state.AdState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.ads.AdsServer

/** The media SDK's core engine against the back ends' stand-ins that the start points it at (embeds, advertising). */
@RunWith(RobolectricTestRunner::class)
class MediaBackEndsTest {
    private val pool: PlayerManagerPool
        get() {
            // on a device the media session service binds and the process is in the foreground
            bindMediaLibraryServiceAsOnDevice()
            startProcess()
            return AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
        }

    private fun <T : Any> whilePlaying(read: () -> T?): T = waitFor(30) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        read()
    }

    @Test
    fun withConsentAMyChannelsVideoAsksTheAdBackEndForItsPreRollAndHandsItsVastToIma() {
        // the user consented to every purpose
        TcfStringSource.instance.setConsent(2, "1111111111") { "tcf-string" }
        val manager = pool.getNewOrExistingPlayer("preroll", PlayerManagerType.Video)
        manager.setSource(MyChannelsMediaSource("1001"))
        manager.play()
        val ad = whilePlaying { manager.adPlayerManager.ad as? Ad.Target }
        assertEquals(AdsServer.start() + "/vast/preroll.xml", ad.url)
        // the VAST went to IMA, which now loads the pre-roll
        assertTrue(AdsServer.videoAdTags.isNotEmpty())
        assertTrue(manager.adState is AdState.Fetching)
    }
}
