/*
 * Checks that a video whose ad tag needs a consent purpose the user declined plays without its
 * pre-roll. The config store is set to require purpose 1 and the decline button on the consent
 * screen is clicked. A video player from the pool is then given a URL source and started, and its
 * ad state is read once the player exists.
 */
package nl.garnolin.mcdpg.amalia.ads

import be.pellatix.advertising.startProcess
import android.content.Intent
import android.widget.Button
import be.pellatix.android.news.mobilehln.R
import com.pritefen.ConsentPrivacyActivity
import nl.garnolin.mcdpg.amalia.core.core.cache.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.video.await
import nl.garnolin.mcdpg.amalia.mediasession.bindMediaLibraryServiceAsOnDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.amaliafoundation.AmaliaFoundationServer

@RunWith(RobolectricTestRunner::class)
class VideoAdConsentTest {

    @Test
    fun withoutConsentToAPurposeTheAdTagNeedsTheVideoSkipsItsPreRollAndPlays() {
        // The installed SDK's Koin; the config store and the player pool both come from it, so the
        // player reads the config set here.
        val koin = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        // The remote config asks for purpose 1, as the stand-in's config.json does; the user declines on the app's consent screen.
        koin.get<AmaliaConfigStore>().updateConfig(AmaliaConfig(adTagRequiredPurposes = listOf("1")))
        val app = RuntimeEnvironment.getApplication()
        // Opens the consent screen with EXTRA_MODAL set to true; clicking decline records the
        // refusal before any player is created.
        Robolectric.buildActivity(ConsentPrivacyActivity::class.java, Intent(app, ConsentPrivacyActivity::class.java).putExtra(ConsentPrivacyActivity.EXTRA_MODAL, true))
            .setup().get().findViewById<Button>(R.id.consent_decline)!!.performClick()
        bindMediaLibraryServiceAsOnDevice()
        // Both run before the player is requested, so playback starts with the media library
        // service bound and the process started.
        startProcess()

        val manager = koin.get<PlayerManagerPool>().getNewOrExistingPlayer("consent-video", PlayerManagerType.Video)
        manager.setSource(UrlMediaSource(AmaliaFoundationServer.start() + "/video/first.mp4"))
        manager.play()

        // Waits until the manager has a player; by then the ad request has already ended in the
        // consent error.
        await { manager.player }
        assertEquals("Insufficient Consent Given", (manager.adState as AdState.Error).message)
    }
}
