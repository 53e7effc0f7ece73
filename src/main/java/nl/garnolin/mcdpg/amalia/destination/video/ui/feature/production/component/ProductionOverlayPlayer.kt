/*
 * Shows the video player inside the production overlay, using one of two player implementations
 * depending on a feature set read from a composition local. Both paths report playback start and
 * completion to the caller as ProductionOverlayAction.VideoStarted and VideoCompleted, and both
 * keep a local mute flag that feeds the next player they build. The legacy path wraps an Android
 * view in AndroidView, binds a media source to it, and follows its PlayerManager through a state
 * listener. It releases that manager when the source is replaced and when the composable leaves
 * composition. The modern path hands a production intent to AmaliaVideoOverlayPlayer and gets its
 * callbacks through a listener.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.component

import android.widget.FrameLayout.LayoutParams
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.common.compose.device.RotatedEffect
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationFeature
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.component.VideoContainer
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionOverlayAction
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionOverlayState.ContentState.PlayerState
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationFeatures
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.core.AmaliaRouter
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.getContentId
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.state.ext.isShowingAd
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.util.device.orientation.OrientationLocker
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.component.AmaliaVideoAuthIcon
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.model.AmaliaVideoListener
import nl.garnolin.mcdpg.amalia.video.modern.ui.overlay.AmaliaVideoOverlayPlayer
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoAuthLevel
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayerConfigState
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.AmaliaAuthGateControlledVideoView

@DevicePreviews
@Composable
internal fun PreviewProductionOverlayPlayer() {
    VideoDestinationPreview {
    }
}

/**
 * Legacy path: the Android view owns the PlayerManager, and this composable tracks that manager so
 * it can detach and release it.
 */
@Composable
private fun ProductionOverlayLegacyPlayer(
    state: PlayerState,
    onAction: (ProductionOverlayAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val production = state.data
    // Any level other than FREE counts as gated, but the icon also needs showAuthIcon, which
    // starts false until the first state callback.
    val hasAuthMarker = production.authLevel != AmaliaVideoAuthLevel.FREE
    val info = LocalAmaliaDeviceInfo.current
    val isPreview = LocalInspectionMode.current
    val amaliaColors = LocalAmaliaColors.current
    var showAuthIcon by remember { mutableStateOf(false) }
    var isAllowedToRotateToFullscreen by remember { mutableStateOf(false) }
    // Cleared whenever fetchTimestamp changes so a refetch of the same production clears the marker and
    // VideoStarted can fire again for the new player.
    var lastPlayerKeyFirstFrameDisplayed: String? by remember { mutableStateOf(null) }
    LaunchedEffect(production.fetchTimestamp) { lastPlayerKeyFirstFrameDisplayed = null }
    var isMuted by remember { mutableStateOf(false) }

    // Rebuilt only when productionId changes, and isMuted is read once at that moment. A later
    // mute change leaves this source alone, but the next production starts with the current mute
    // value.
    val source = remember(production.productionId) {
        MyChannelsMediaSource(mcId = production.productionId).apply {
            playbackOptions = PlaybackOptions(
                autoPlay = true,
                autoMute = isMuted,
            )
        }
    }

    // Remembered without keys, so this one listener object lasts as long as the composable and
    // keeps the onAction from the first composition. Its writes go through delegated state, so
    // they reach the current values.
    val stateListener = remember {
        object : DefaultStateListener {
            override fun onStateChanged(state: ContentState) {
                when (state) {
                    is ContentState.Fetching -> {
                        // Rotating while a new item loads must not request fullscreen, so
                        // permission is withdrawn until playback resumes.
                        isAllowedToRotateToFullscreen = false
                    }

                    is ContentState.Ready -> {
                        if (state.isPlaying) {
                            isAllowedToRotateToFullscreen = true
                        }
                        // Fires once per playerKey and never during an ad. For example, Ready(A,
                        // ad) does nothing, Ready(A, content) fires and records A, and later
                        // Ready(A) calls do not fire again until fetchTimestamp resets the record.
                        if (!state.isShowingAd && lastPlayerKeyFirstFrameDisplayed != state.playerKey) {
                            onAction(ProductionOverlayAction.VideoStarted)
                            lastPlayerKeyFirstFrameDisplayed = state.playerKey
                        }
                    }

                    is ContentState.Completed -> {
                        // Not deduplicated, so each Completed state that arrives sends another
                        // VideoCompleted.
                        onAction(ProductionOverlayAction.VideoCompleted)
                    }

                    else -> {}
                }
                // Mirrored on every state so that a source created later picks up the user's
                // current mute choice.
                isMuted = state.isMuted
                // Because && binds tighter than ||, this equals !isShowingAd && (Idle ||
                // Fetching). The icon shows only while idle or fetching without an ad, and hides
                // once the state is Ready or Completed.
                showAuthIcon = !(state.isShowingAd || state !is ContentState.Idle && state !is ContentState.Fetching)
            }
        }
    }

    // Set in the AndroidView update block, so it is null until the first source is bound.
    var playerManager: PlayerManager? by remember { mutableStateOf(null) }
    // Only phones get rotate-to-fullscreen, and only after some Ready state reported isPlaying.
    // The callback passes whichever manager is current, which may still be null.
    if (!info.isTablet && isAllowedToRotateToFullscreen) {
        RotatedEffect(lockOrientation = OrientationLocker.LockOrientation.Portrait) {
            AmaliaRouter.requestFullscreen(playerManager, "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION")
        }
    }

    // Hold on to the PlayerManager instance so that we can correctly release the current instance
    // when the source is about to be replaced, and in the disposable effect
    DisposableEffect(Unit) {
        // The listener is detached before release, and the field is cleared so nothing holds the
        // released manager.
        onDispose {
            playerManager?.removeStateListener(stateListener)
            playerManager?.release()
            playerManager = null
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // A new fetchTimestamp discards this subtree, so AndroidView's factory builds a fresh view
        // with no source. The remembered source sits outside the key, so the same source object is
        // bound again when the productionId has not changed.
        key(production.fetchTimestamp) {
            VideoContainer {
                if (isPreview) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(amaliaColors.tertiary),
                    )
                } else {
                    // Update runs after the factory and again on recompositions that change what
                    // it reads. The early return keeps an already bound view untouched. Otherwise
                    // the old manager loses the listener and is released before setSource, and
                    // only then is the new manager captured and the listener attached.
                    AndroidView(
                        factory = { context ->
                            AmaliaAuthGateControlledVideoView(context)
                                .apply {
                                    layoutParams = LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT,
                                    )
                                }
                        },
                        modifier = Modifier.fillMaxSize(),
                        update = { newView ->
                            val newProductionId = source.mcId
                            val oldSource = newView.source
                            val oldProductionId = oldSource?.getContentId()

                            if (oldProductionId == newProductionId) {
                                // We're reusing the production id
                                return@AndroidView
                            }

                            playerManager?.removeStateListener(stateListener)
                            playerManager?.release()
                            newView.setSource(source = source)
                            playerManager = newView.playerManager
                            playerManager?.addStateListener(stateListener)
                        },
                    )
                }
                // Drawn after the video inside the container, so it overlays the bottom-end
                // corner.
                if (hasAuthMarker && showAuthIcon) {
                    AmaliaVideoAuthIcon(
                        authLevel = production.authLevel,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(4.dp),
                    )
                }
            }
        }
    }
}

/**
 * Modern path: the player component owns playback, and this wrapper only turns its callbacks into
 * overlay actions and feeds the mute state back.
 */
@Composable
private fun ProductionOverlayModernPlayer(
    state: PlayerState,
    onAction: (ProductionOverlayAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    var isMuted by remember { mutableStateOf(false) }
    // Remembered once, so it keeps the onAction from the first composition, as in the legacy
    // listener.
    val videoListener = remember {
        object : AmaliaVideoListener {
            override fun onConfigChanged(config: AmaliaVideoPlayerConfigState) {
                // Only an exact 0f counts as muted: a volume of 0.0 gives true and 0.01 gives
                // false. The change recomposes this function and builds a new intent carrying the
                // new flag.
                isMuted = (config.volume == 0f)
            }

            override fun onVideoStarted() {
                onAction(ProductionOverlayAction.VideoStarted)
            }

            override fun onVideoCompleted() {
                onAction(ProductionOverlayAction.VideoCompleted)
            }
        }
    }

    VideoContainer {
        // The intent is rebuilt on every recomposition from the current production, mute flag and
        // tracking parameters.
        AmaliaVideoOverlayPlayer(
            intent = AmaliaVideoIntent.ProductionIntent(
                playlistItem = state.data.production,
                playbackOptions = MCDPGVideoPlaybackOptions(autoPlay = true, isMuted = isMuted),
                trackingParameters = state.trackingParameters,
            ),
            modifier = modifier,
            listener = videoListener,
        )
    }
}

/**
 * The feature check runs on every composition. Switching implementations drops one player's
 * remembered state, including isMuted, and composes the other from scratch.
 */
@Composable
internal fun ProductionOverlayPlayer(
    state: PlayerState,
    onAction: (ProductionOverlayAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (LocalVideoDestinationFeatures.current
            .contains(MCDPGVideoDestinationFeature.MODERN_PLAYER)
    ) {
        ProductionOverlayModernPlayer(
            state = state,
            onAction = onAction,
            modifier = modifier,
        )
    } else {
        ProductionOverlayLegacyPlayer(
            state = state,
            onAction = onAction,
            modifier = modifier,
        )
    }
}
