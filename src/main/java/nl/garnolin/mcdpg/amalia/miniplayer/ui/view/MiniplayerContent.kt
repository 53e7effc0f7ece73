/*
 * Renders the miniplayer card: a rounded, themed, clickable box holding a background image, the
 * controls row and a thin progress bar that appears only for finite progress. For accessibility,
 * the whole card becomes one node. Its semantics come from a description built from the title, a
 * state text joining playback state and speed, and three custom actions that call the same
 * play/pause, close and speed callbacks the visible controls receive. The private helpers each
 * resolve a localized string through provideString, so they must run during composition. A preview
 * wrapper shows the card at half progress in a given theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls.MiniplayerControls

@Composable
internal fun MiniplayerContent(
    speed: String,
    isSpeedActive: Boolean,
    progress: MiniplayerProgress,
    title: String,
    isPlaying: Boolean,
    isLoading: Boolean,
    image: String,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit,
    onContainerClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The theme from the composition local supplies the corner radius, the colours and the flag
    // that decides whether the background image is drawn.
    val theme = LocalMiniplayerTheme.current
    val openAudioPlayerLabel = provideString(StringKey.Common.ContentDescription.MediaAction.OpenAudioPlayer)
    val contentDesc = getContentDescription(title)
    // For example, when playing with speed "1.5x", this gives the Playing text, a period, a space,
    // then the speed text built from "1.5x".
    val stateDesc = getStateText(isPlaying, speed)
    val accessibilityActions = getAccessibilityActions(
        isPlaying = isPlaying,
        onPlayPauseClick = onPlayPauseClick,
        onCloseClick = onCloseClick,
        onSpeedClick = onSpeedClick
    )
    // Clip comes before background, so the fill follows the rounded corners. The box is as tall as
    // the minimum intrinsic height of its children.
    Box(
        modifier = modifier
            .clip(shape = RoundedCornerShape(theme.dimens.playerCornerRadius))
            .background(color = theme.colors.playerBackground)
            .height(IntrinsicSize.Min)
            .clickable(
                onClickLabel = openAudioPlayerLabel,
                onClick = {
                    onContainerClicked()
                }
            )
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the semantics of every child, including the control
                // buttons. Screen-reader users can reach play/pause, close and speed only through
                // the custom actions set here, so removing them would leave those controls
                // unreachable.
                stateDescription = stateDesc
                contentDescription = contentDesc
                customActions = accessibilityActions
            }
    ) {
        // This is declared first inside the Box, so it is drawn underneath the Column that
        // follows.
        MiniplayerBackground(
            image = image,
            showBackgroundImage = theme.values.showBackgroundImage
        )

        Column {
            // The 7dp top spacer, the 2dp progress slot and the 5dp bottom spacer set the vertical
            // space around the controls.
            Spacer(modifier = Modifier.height(7.dp))

            MiniplayerControls(
                speed = speed,
                isSpeedActive = isSpeedActive,
                progress = progress,
                title = title,
                isPlaying = isPlaying,
                isLoading = isLoading,
                image = image,
                onPlayPauseClick = onPlayPauseClick,
                onCloseClick = onCloseClick,
                onSpeedClick = onSpeedClick
            )

            // The 2dp slot is kept even for Infinite progress, so the card's height does not
            // change when the progress type switches.
            Box(modifier = Modifier.height(2.dp)) {
                when (progress) {
                    is MiniplayerProgress.Infinite -> {
                        // nothing
                    }

                    is MiniplayerProgress.Finite -> {
                        // The fraction is taken from Finite. For example, 0.5f fills half of the
                        // track, which is inset 10dp from each side.
                        MiniplayerProgressBar(
                            color = theme.colors.progressIndicator,
                            containerColor = theme.colors.progressTrack,
                            progress = progress.fraction,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 10.dp)
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(5.dp))
        }
    }
}

/**
 * This joins the playback state and the speed into one string used as the card's stateDescription.
 */
@Composable
private fun getStateText(isPlaying: Boolean, speed: String) =
    "${getPlaybackStateText(isPlaying)}. ${provideString(
        StringKey.Common.ContentDescription.Speed(speed = speed)
    )}"

@Composable
private fun getPlaybackStateText(isPlaying: Boolean) =
    provideString(
        if (isPlaying) {
            StringKey.Common.ContentDescription.MediaState.Playing
        } else {
            StringKey.Common.ContentDescription.MediaState.Paused
        }
    )

/**
 * The label names the action a tap would perform, not the current state: Pause while playing, Play
 * while paused.
 */
@Composable
private fun getToggleActionText(isPlaying: Boolean) =
    provideString(
        if (isPlaying) {
            StringKey.Common.ContentDescription.MediaAction.Pause
        } else {
            StringKey.Common.ContentDescription.MediaAction.Play
        }
    )

@Composable
private fun getStopActionText() = provideString(StringKey.Common.ContentDescription.MediaAction.Stop)

@Composable
private fun getChangeSpeedActionText() = provideString(StringKey.Common.ContentDescription.MediaAction.ChangeSpeed)

@Composable
private fun getContentDescription(title: String) =
    provideString(StringKey.Media.Audio.Miniplayer(title = title))

@Composable
internal fun PreviewMiniplayerContent(theme: MCDPGMiniplayerThemeData) {
    // The preview uses fixed values: playing, half progress, an empty image and callbacks that do
    // nothing.
    PreviewRoot(theme = theme) {
        MiniplayerContent(
            speed = "1x",
            isSpeedActive = false,
            progress = MiniplayerProgress.Finite(0.5f),
            title = "Title",
            isPlaying = true,
            isLoading = false,
            image = "",
            onPlayPauseClick = {},
            onCloseClick = {},
            onSpeedClick = {},
            onContainerClicked = {}
        )
    }
}

/**
 * Each action calls its callback and returns true to report that it was handled. The actions are
 * listed in this order: speed, toggle, then the close callback under the Stop label.
 */
@Composable
private fun getAccessibilityActions(
    isPlaying: Boolean,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit
): List<CustomAccessibilityAction> {
    // Labels are resolved here, during composition, because provideString is composable and the
    // action lambdas below are not.
    val changeSpeedActionText = getChangeSpeedActionText()
    val toggleActionText = getToggleActionText(isPlaying = isPlaying)
    val stopActionText = getStopActionText()
    return listOf(
        CustomAccessibilityAction(
            label = changeSpeedActionText,
            action = {
                onSpeedClick()
                true
            }
        ),
        CustomAccessibilityAction(
            label = toggleActionText,
            action = {
                onPlayPauseClick()
                true
            }
        ),
        CustomAccessibilityAction(
            label = stopActionText,
            action = {
                onCloseClick()
                true
            }
        )
    )
}
