/*
 * Shows a production in a 16:9 box through an Android view that wraps the core player, and swaps
 * the player whenever a different media source arrives. A state listener, rebuilt for each source,
 * turns player states into one first-frame callback and one completion callback per source. It
 * also forwards the mute state on every change. The player is released when the composable leaves.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.production

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.destination.video.common.auth.InlineAuthMarker
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.ext.isShowingAd
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.AmaliaAuthGateControlledVideoView

/**
 * The production's player on the core engine: plays [mediaSource] (a new source replaces the
 * playing one), reports its first content frame and its end once per source and hands each mute
 * change on; the auth marker sits over it.
 */
@Composable
internal fun ProductionVideoPlayer(
    mediaSource: MyChannelsMediaSource,
    authMarkerType: AuthMarkerType,
    onVideoFirstFrameDisplayed: () -> Unit,
    onVideoComplete: () -> Unit,
    setIsVideoMuted: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Holds the current source's player manager, so that the dispose block and the next source
    // swap can detach and release it. It is null before the first source is set and after
    // disposal.
    var playerManager: PlayerManager? by remember { mutableStateOf(null) }
    // Rebuilt for each source, so the started and completed flags reset and a new source reports
    // its first frame and its end again.
    val stateListener = remember(mediaSource) {
        object : DefaultStateListener {
            private var started = false
            private var completed = false

            override fun onStateChanged(state: ContentState) {
                // A Ready state while an ad is showing does not count; only the first Ready of the
                // content itself fires the callback.
                if (state is ContentState.Ready && !state.isShowingAd && !started) {
                    started = true
                    onVideoFirstFrameDisplayed()
                }
                // The flag keeps onVideoComplete to one call per source even if Completed is
                // delivered again.
                if (state is ContentState.Completed && !completed) {
                    completed = true
                    onVideoComplete()
                }
                // Sent on every state change, not only when mute flips, so the receiver may get
                // the same value many times in a row.
                setIsVideoMuted(state.isMuted)
            }
        }
    }
    // Keyed on Unit, so it is set up once for the composable's life. On leaving, it detaches the
    // listener and releases the player.
    DisposableEffect(Unit) {
        onDispose {
            playerManager?.removeStateListener(stateListener)
            playerManager?.release()
            playerManager = null
        }
    }
    // 16 / 9f is a float division of about 1.78, so the height follows from the full width.
    Box(modifier = modifier.fillMaxWidth().aspectRatio(16 / 9f)) {
        AndroidView(
            factory = { context -> AmaliaAuthGateControlledVideoView(context) },
            modifier = Modifier.fillMaxSize(),
            update = { view ->
                if (view.source !== mediaSource) {
                    // Only a different source object, by reference, gets this far. The old
                    // listener is removed and the old player released before the new source is
                    // set.
                    playerManager?.removeStateListener(stateListener)
                    playerManager?.release()
                    view.setSource(mediaSource)
                    // Read again after setSource and kept for the next swap or for disposal.
                    playerManager = view.playerManager
                    playerManager?.addStateListener(stateListener)
                }
            },
        )
        // Placed after the player inside the Box, so it draws on top, at the top-end corner with a
        // 4 dp inset.
        InlineAuthMarker(authMarkerType, Modifier.align(Alignment.TopEnd).padding(4.dp))
    }
}
