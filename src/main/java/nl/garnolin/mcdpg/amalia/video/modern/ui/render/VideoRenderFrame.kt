package nl.garnolin.mcdpg.amalia.video.modern.ui.render

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoContainer
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.model.AmaliaVideoListener
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.model.VideoEvent
import nl.garnolin.mcdpg.amalia.video.modern.ui.render.state.VideoRenderFrameContent
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.VideoThemeProvider
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Renders a video frame based on the provided [AmaliaVideoIntent], [AmaliaVideoListener], and [Modifier].
 * This function is used to display a video player UI.
 *
 * @param intent The [AmaliaVideoIntent] containing the video source and configuration.
 * @param listener The [AmaliaVideoListener] to handle video events such as configuration changes, video loading, and completion.
 * @param modifier The [Modifier] to be applied to the video frame container.
 * @param viewModel The [VideoRenderFrameViewModel] instance for managing the video rendering logic, resolved through Koin by default.
 */
@Composable
internal fun VideoRenderFrame(
    intent: AmaliaVideoIntent,
    listener: AmaliaVideoListener?,
    modifier: Modifier = Modifier,
    viewModel: VideoRenderFrameViewModel = koinViewModel(
        key = intent.key,
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(intent) },
    ),
) {
    val state by viewModel.state.collectAsState()
    // The effect below outlives recompositions, so it reads the listener through this state to
    // always call the latest one without restarting collection.
    val listenerState by rememberUpdatedState(listener)

    // Keyed like the view model, so a new intent key restarts collection on the new view model's
    // events. Events emitted while nothing collects are not replayed, because the shared flow has
    // no replay.
    LaunchedEffect(intent.key) {
        viewModel.events.collect {
            when (it) {
                is VideoEvent.ConfigChanged -> listenerState?.onConfigChanged(it.config)
                is VideoEvent.VideoCompleted -> listenerState?.onVideoCompleted()
                is VideoEvent.VideoLoaded -> listenerState?.onVideoLoaded(it.playable)
            }
        }
    }

    AmaliaDeviceInfoProvider {
        VideoThemeProvider {
            VideoContainer(modifier = modifier) {
                // Copied to a local so the delegated state can be smart-cast in the branches.
                when (val currentState = state) {
                    is VideoRenderFrameState.ContentState ->
                        VideoRenderFrameContent(
                            currentState,
                            viewModel::onPlayerState,
                            Modifier.fillMaxSize(),
                        )

                    is VideoRenderFrameState.IdleState -> {
                    }
                }
            }
        }
    }
}
