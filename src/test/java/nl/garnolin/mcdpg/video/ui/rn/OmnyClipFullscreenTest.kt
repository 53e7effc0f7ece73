package nl.garnolin.mcdpg.video.ui.rn

import androidx.media3.common.Player
import com.facebook.react.bridge.JavaOnlyMap
import nl.garnolin.mcdpg.amalia.core.MediaBackEndsTest.Companion.jsStartsFullscreen
import nl.garnolin.mcdpg.amalia.core.MediaBackEndsTest.Companion.whilePlaying
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** JavaScript starts an Omny clip in the full-screen player: the clip resolves at the Omny stand-in and its audio plays. */
@RunWith(RobolectricTestRunner::class)
class OmnyClipFullscreenTest {

    @Test
    fun jsStartsAnOmnyClipThatPlays() {
        val manager = jsStartsFullscreen(JavaOnlyMap.of("type", "omny", "clipId", "clip-1", "organizationId", "org-1", "playbackOptions", hashMapOf("autoPlay" to true)))
        // the clip's audio plays on the player kept under the clip's key (its clock runs with the looper's tasks)
        whilePlaying { manager.player?.exoPlayerEngine?.takeIf { it.playbackState == Player.STATE_READY && it.playWhenReady }?.currentMediaItem?.localConfiguration?.uri?.path?.takeIf { it == "/media/clip.wav" } }
    }
}
