package nl.garnolin.mcdpg.amalia.core

import android.widget.Button
import androidx.media3.common.Player
import be.pellatix.android.news.mobilehln.R
import com.facebook.react.bridge.JavaOnlyMap
import com.pritefen.ConsentPrivacyActivity
import nl.garnolin.mcdpg.amalia.core.MediaBackEndsTest.Companion.jsStartsFullscreen
import nl.garnolin.mcdpg.amalia.core.MediaBackEndsTest.Companion.whilePlaying
import nl.garnolin.mcdpg.amalia.core.core.cache.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.state.AdState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import to.PrivacyUi

/** JavaScript starts a MyChannels video full screen in the app: its embed comes from the video stand-in and its stream plays. */
@RunWith(RobolectricTestRunner::class)
class MyChannelsVideoTest {

    @Test
    fun declinedOnTheConsentScreenAMyChannelsVideoSkipsItsPreRollAndPlaysItsContent() {
        val manager = jsStartsFullscreen(JavaOnlyMap.of("type", "mc", "mcId", "501")) { activity ->
            // the media SDK's remote config, asked for at start, has come: its ad tags need consent to purpose 1
            whilePlaying { AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaConfigStore>().config.adTagRequiredPurposes.ifEmpty { null } }
            // the user opens the privacy choices (as the settings and JavaScript do) and declines
            PrivacyUi.showConsentModal(activity)
            Robolectric.buildActivity(ConsentPrivacyActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
                .findViewById<Button>(R.id.consent_decline)!!.performClick()
        }

        // the video's stream, from its embed at the video stand-in, plays
        val player = whilePlaying { manager.player?.exoPlayerEngine?.takeIf { it.playWhenReady && it.playbackState in listOf(Player.STATE_READY, Player.STATE_ENDED) } }
        assertEquals("/media/clip.wav", player.currentMediaItem?.localConfiguration?.uri?.path)
        assertEquals("Insufficient Consent Given", (manager.adState as AdState.Error).message)
    }
}
