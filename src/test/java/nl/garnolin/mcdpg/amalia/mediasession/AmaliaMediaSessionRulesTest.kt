/*
 * Checks two media session rules without a running service. The first is which custom buttons
 * AmaliaCustomButtonFactory makes for a content state. The second is what
 * AmaliaMediaSessionResumptionRepository keeps in the Cache for resumption. Content states come
 * from playing(), which sets only the source and speed on a ContentState.Ready.
 */
package nl.garnolin.mcdpg.amalia.mediasession

import android.app.Application
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaSessionResumptionRepository
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCommandButtonMapper
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCustomAction
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCustomButtonFactory
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaForward
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaRewind
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaTogglePlaybackSpeed
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import nl.garnolin.mcdpg.amalia.state.ContentState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmaliaMediaSessionRulesTest {

    /**
     * Buttons are made under the default settings from an empty AmaliaMediaSessionSettings
     * builder.
     */
    private val buttons = AmaliaCustomButtonFactory(AmaliaCommandButtonMapper(AmaliaMediaSessionSettings.Builder().build()))

    private fun playing(source: AmaliaMediaSource?, speed: Float = 1f) = ContentState.Ready().apply {
        mediaSource = source
        playbackSpeed = speed
    }

    @Test
    fun onlyPodcastsGetRewindForwardAndTheSpeedButtonWhoseIconFollowsTheSpeed() {
        val podcast = buttons.createActions(playing(MyChannelsPodcastMediaSource("123"), speed = 1.25f))

        // A podcast gets exactly rewind, forward and the speed toggle, in that order, each
        // recognised back from its session command.
        assertEquals(listOf(AmaliaRewind, AmaliaForward, AmaliaTogglePlaybackSpeed()), podcast.map { AmaliaCustomAction.fromSessionCommand(it.sessionCommand!!) })
        // At speed 1.25 the speed button is expected to show the 1.5 icon.
        assertEquals(R.drawable.mcdpg_car_ic_playback_1_5, podcast.last().iconResId)
        // A radio source and a null source both get no custom buttons.
        assertTrue(buttons.createActions(playing(RadioMediaSource("qmusic", "http://stream", "", "Q"))).isEmpty())
        assertTrue(buttons.createActions(playing(null)).isEmpty())
    }

    @Test
    fun theLastPodcastOrRadioIsKeptForResumptionAndPlaysOnByItself() {
        val cache = Cache.getInstance().apply { init(RuntimeEnvironment.getApplication()) }
        val resumption = AmaliaMediaSessionResumptionRepository(cache)
        // Nothing is resumable before the first write.
        assertNull(resumption.getResumableSource())

        resumption.setResumableSource(MyChannelsPodcastMediaSource("123"))
        // The Omny source is not kept: the earlier podcast stays the resumable one.
        resumption.setResumableSource(OmnyMediaSource("clip", "org"))
        val resumed = resumption.getResumableSource() as MyChannelsPodcastMediaSource

        assertEquals("123", resumed.id)
        // The source read back has autoPlay and backgroundPlayback set, so resuming it plays on
        // its own.
        assertTrue(resumed.playbackOptions.autoPlay == true && resumed.controlOptions.backgroundPlayback)
        resumption.setResumableSource(RadioMediaSource("qmusic", "http://stream", "", "Q"))
        // A radio source does replace the podcast.
        assertEquals("qmusic", (resumption.getResumableSource() as RadioMediaSource).id)
    }
}
