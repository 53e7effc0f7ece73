/*
 * Opens a video full screen from an intent that carries only the playable's id and a
 * rotate-to-exit flag. The playable is not rebuilt from the intent: it is looked up in
 * MCDPGVideoPlayerCoordinator, so a player must already be kept under that id when the activity
 * starts. If the lookup fails, the activity finishes at once. Otherwise it composes the
 * full-screen content inside the device-info, theme and skin providers. When the user exits, it
 * reports RESULT_OK and finishes, handing control back to the caller.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.fullscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.skin.VideoPlayerSkinProvider
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.VideoThemeProvider
import nl.garnolin.mcdpg.amalia.video.player.coordinator.MCDPGVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable

/**
 * Shows a playing video full screen: it takes over the player the coordinator keeps for the
 * playable, and hands it back when it finishes.
 */
class VideoFullscreenActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without its player (the process was restarted) there is nothing to show.
        val playable = intent.getStringExtra(ARG_PLAYABLE_ID)?.let(MCDPGVideoPlayerCoordinator::findPlayable)
            ?: return finish()
        // A missing extra reads as false, so only intents built by newIntent with true turn
        // rotate-to-exit on.
        val rotateToExit = intent.getBooleanExtra(ARG_ROTATE_TO_EXIT, false)
        // setContent only runs once a playable is found, so every composable below can rely on a
        // non-null playable.
        setContent {
            AmaliaDeviceInfoProvider {
                VideoThemeProvider {
                    // The skin provider gets the same playable as the content, so both describe
                    // the same video.
                    VideoPlayerSkinProvider(playable = playable) {
                        // Player state changes are ignored here, and exit is the only result this
                        // activity reports.
                        VideoFullscreenContent(
                            playable = playable,
                            rotateToExit = rotateToExit,
                            onExit = {
                                setResult(RESULT_OK)
                                finish()
                            },
                            onPlayerState = {},
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The keys are private, so newIntent is the only way to build an intent that onCreate can
         * read.
         */
        private const val ARG_PLAYABLE_ID = "playableId"
        private const val ARG_ROTATE_TO_EXIT = "rotateToExit"

        /**
         * Only the id travels in the intent, not the playable. The coordinator must therefore hold
         * a player for playable.playableId, through getPlayer, before this intent is started.
         */
        fun newIntent(context: Context, rotateToExit: Boolean, playable: AmaliaVideoPlayable): Intent =
            Intent(context, VideoFullscreenActivity::class.java)
                .putExtra(ARG_PLAYABLE_ID, playable.playableId)
                .putExtra(ARG_ROTATE_TO_EXIT, rotateToExit)
    }
}
