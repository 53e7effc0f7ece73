/*
 * Shows a playable's video in a Compose layout by hosting a VideoRenderView through AndroidView
 * and tying it to a remembered controller. The controller is attached when the view is created,
 * paused on background or reset, and torn down through the lifecycle effect.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.render.state

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoLifecycleEffect
import nl.garnolin.mcdpg.amalia.video.modern.ui.render.VideoRenderFrameState
import nl.garnolin.mcdpg.amalia.video.modern.ui.render.controller.VideoRenderController
import nl.garnolin.mcdpg.amalia.video.modern.ui.render.controller.rememberRenderController
import nl.garnolin.mcdpg.amalia.video.modern.ui.render.view.VideoRenderView
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState

@Composable
public fun VideoRenderFrameContent(
  state: VideoRenderFrameState.ContentState,
  onPlayerState: (player: AmaliaVideoPlayerState) -> Unit,
  modifier: Modifier = Modifier
) {
  val scope = rememberCoroutineScope()
  val currentOnPlayerState by rememberUpdatedState(onPlayerState)
  // The lambda is remembered once and always calls the latest callback, so the controller's key
  // stays stable while new onPlayerState values are still used.
  val stableOnPlayerState = remember { { player: AmaliaVideoPlayerState -> currentOnPlayerState(player) } }
  val controller: VideoRenderController = rememberRenderController(state.playable, scope, stableOnPlayerState)
  VideoLifecycleEffect(
    onBackground = controller::onBackground,
    onDestroy = controller::onDestroy
  )
  // factory runs when the view is created, which is when playback starts; onReset only pauses.
  AndroidView(
    factory = { context ->
      val view = VideoRenderView(context)
      controller.attach(view)
      view
    },
    modifier = modifier.fillMaxSize(),
    onReset = {
      controller.onBackground()
    }
  )
}
