/*
 * Hosts an AdVideoView inside Compose and turns its player's ad state changes into
 * GameAdVideoViewEvent callbacks. The update block gives the view the ad source, stores the view's
 * PlayerManager in remembered state and registers a remembered listener on it. That listener
 * releases the stored player when the ad completes or fails, and the view's onRelease releases it
 * as well. Content state changes whose media source is a GameAdMediaSource pass its url to
 * onAdUrlChange.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import nl.garnolin.mcdpg.amalia.video.ui.view.ad.AdVideoView

@Suppress("LongMethod")
@Composable
internal fun GameAdVideoView(
    adMediaSource: AdMediaSource,
    onAdUrlChange: (String) -> Unit,
    onEvent: (GameAdVideoViewEvent) -> Unit
) {
    // Shared by the listener and onRelease so both release the same player; it stays null until
    // update has run, and then releasing does nothing.
    val playerManager = remember { mutableStateOf<PlayerManager?>(null) }
    // Remembered without keys, so one listener instance survives recomposition and keeps the
    // onEvent and onAdUrlChange lambdas from the first composition.
    val stateListener = remember {
        object : DefaultStateListener {
            override fun onAdStateChanged(key: String, adState: AdState) {
                log(adState)
                when (adState) {
                    is AdState.Completed -> {
                        // The player is released before the event is sent, so it is freed whatever
                        // the caller does in response.
                        playerManager.releasePlayerManager()
                        onEvent.invoke(GameAdVideoViewEvent.Completed)
                    }

                    is AdState.Error -> {
                        playerManager.releasePlayerManager()
                        onEvent.invoke(GameAdVideoViewEvent.Error)
                    }

                    is AdState.Buffering, is AdState.Fetching -> {
                        // Buffering and Fetching both map to a single Loading event.
                        onEvent.invoke(GameAdVideoViewEvent.Loading)
                    }

                    is AdState.Idle -> Unit
                    is AdState.Ready -> {
                        onEvent.invoke(GameAdVideoViewEvent.Ready)
                    }

                    else -> Unit
                }
            }

            override fun onStateChanged(state: ContentState) {
                super.onStateChanged(state)
                log(state)
                // Only a GameAdMediaSource yields a url; any other source, or a null url, sends no
                // callback.
                val url = (state.mediaSource as? GameAdMediaSource)
                    ?.url

                if (url != null) onAdUrlChange.invoke(url)
            }
        }
    }

    // Each update run sets the source again, stores the view's current PlayerManager and adds the
    // listener to it.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            AdVideoView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        },
        onReset = {},
        onRelease = { playerManager.releasePlayerManager() },
        update = { videoView ->
            videoView.source = adMediaSource
            playerManager.value = videoView.playerManager
            videoView.playerManager.addStateListener(stateListener)
        }
    )
}

/**
 * Releases whichever player is stored at call time; the stored value is not cleared afterwards.
 */
private fun MutableState<PlayerManager?>.releasePlayerManager() {
    value?.release()
}
