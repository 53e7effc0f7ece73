package nl.garnolin.mcdpg.amalia.video.modern.ui.player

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
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.VideoLoadingOverlay
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.model.AmaliaVideoListener
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.model.VideoEvent
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.skin.VideoPlayerSkinProvider
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.state.VideoFrameCompleted
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.state.VideoPlayerFrameError
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.state.VideoPlayerFrameIdle
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.state.VideoPlayerFramePlaying
import nl.garnolin.mcdpg.amalia.video.modern.ui.theme.VideoThemeProvider
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Core part of the video player providing frame implementation for all states of the player lifecycle.
 * It constitutes the main pillar of communication between the view model and the composable components.
 * Internally it takes a model which it forwards a hoisted state, actions and events.
 *
 * It does 4 important things:
 *  - Provides outer container into which composable is placed.
 *  - Listens to key lifecycle events of the video and provides them from the view model to the user level via the listener.
 *  - Renders loading/error overlay whenever it detects corresponding state emitted by the view model.
 *  - Ensures correct player state is supplied based on the playable type.
 *
 * Playback itself is handled by VideoPlayerFramePlaying.
 *
 * There should be one frame present for each video that needs to be played. It is the main source of truth
 * of what's going on with the video.
 */
@Composable
internal fun VideoPlayerFrame(
    intent: AmaliaVideoIntent,
    listener: AmaliaVideoListener?,
    config: AmaliaVideoPlayerFrameConfig,
    modifier: Modifier = Modifier,
    model: VideoPlayerFrameViewModel =
        koinViewModel(key = intent.key, scope = AmaliaKoinScopeProvider.get()) {
            // The view model is keyed by intent.key within the Amalia Koin scope, so each distinct
            // key gets its own instance. config is passed only when that instance is created.
            parametersOf(config)
        },
) {
    val state by model.state.collectAsState()
    // Wrapped so the long-running effect below always calls the latest listener without being
    // restarted when the caller passes a new listener instance.
    val updatedListener by rememberUpdatedState(listener)

    // Keyed on intent: a new intent cancels the running collection, loads the new video and
    // resubscribes. A listener change alone does not restart it.
    LaunchedEffect(intent) {
        // Loading starts before collection begins. collect then suspends until the effect is
        // cancelled, so this runs once per intent.
        model.loadVideo(intent)
        model.events.collect { event ->
            when (event) {
                is VideoEvent.VideoLoaded -> updatedListener?.onVideoLoaded(playable = event.playable)
                is VideoEvent.VideoCompleted -> updatedListener?.onVideoCompleted()
                is VideoEvent.ConfigChanged -> updatedListener?.onConfigChanged(event.config)
            }
        }
    }

    AmaliaDeviceInfoProvider {
        VideoThemeProvider {
            VideoContainer(modifier = modifier) {
                // Copied into a local val because a delegated property cannot be smart-cast in the
                // branches.
                when (val currentState = state) {
                    is VideoPlayerFrameState.ContentState -> {
                        VideoFrameContent(
                            state = currentState,
                            config = config,
                            onAction = model::onAction,
                            onPlayerState = model::onPlayerState,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }

                    is VideoPlayerFrameState.ErrorState -> {
                        // Retry reloads the same intent. The event collection above keeps running
                        // because the effect key is unchanged.
                        VideoPlayerFrameError(
                            state = currentState,
                            onRetry = { model.loadVideo(intent) },
                            modifier = Modifier.fillMaxSize(),
                        )
                    }

                    is VideoPlayerFrameState.LoadingState -> {
                        VideoLoadingOverlay(modifier = Modifier.fillMaxSize())
                    }
                }
            }
        }
    }
}

@Composable
private fun VideoFrameContent(
    state: VideoPlayerFrameState.ContentState,
    config: AmaliaVideoPlayerFrameConfig,
    onAction: (VideoPlayerFrameAction) -> Unit,
    onPlayerState: (AmaliaVideoPlayerState) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The skin is chosen from the playable and wraps every content state.
    VideoPlayerSkinProvider(playable = state.playable) {
        // Any ContentState subtype not listed here renders nothing inside the skin.
        when (state) {
            is VideoPlayerFrameState.ContentState.IdleState -> {
                VideoPlayerFrameIdle(state = state, onAction = onAction, modifier = modifier)
            }

            is VideoPlayerFrameState.ContentState.CompletedState -> {
                VideoFrameCompleted(state = state, onAction = onAction, modifier = modifier)
            }

            is VideoPlayerFrameState.ContentState.PlayingState -> {
                VideoPlayerFramePlaying(state = state, config = config, onPlayerState = onPlayerState, modifier = modifier)
            }

            else -> {
                // Doing nothing
            }
        }
    }
}
