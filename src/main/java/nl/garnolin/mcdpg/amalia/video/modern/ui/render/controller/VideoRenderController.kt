/*
 * Provides Compose with a remembered render controller for one playable. It also defines the three
 * calls a host makes on that controller: attach a view, pause on background and tear down on
 * destroy.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.render.controller

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import nl.garnolin.mcdpg.amalia.video.modern.ui.render.view.VideoRenderView
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState

@Composable
public fun rememberRenderController(
  playable: AmaliaVideoPlayable,
  coroutineScope: CoroutineScope,
  onPlayerState: (AmaliaVideoPlayerState) -> Unit
): VideoRenderController = remember(playable, coroutineScope, onPlayerState) {
  // A new controller is built whenever any key changes, and a new onPlayerState lambda instance
  // counts as a changed key.
  VideoRenderControllerImpl(
    playable = playable,
    coroutineScope = coroutineScope,
    onPlayerState = onPlayerState
  )
}

public interface VideoRenderController {

  public fun attach(view: VideoRenderView)

  public fun onBackground()

  public fun onDestroy()
}
