/*
 * Shows the miniplayer bar only while a view state exists, animating it in and out, and maps the
 * fields of MiniplayerViewState onto MiniplayerContent parameters. The four click callbacks pass
 * straight through untouched, so the caller owns every playback action. A preview renders it with
 * sample state inside PreviewRoot for each theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.animation.NullableAnimatedVisibility
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewState

@Composable
internal fun Miniplayer(
    state: MiniplayerViewState?,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit,
    onContainerClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Slides over half of its height while fading
    val enterTransition = slideInVertically(initialOffsetY = { it / 2 }) + fadeIn()
    // Exit mirrors entry: a positive target offset moves the bar down by half its height, so a 64
    // px tall bar slides 32 px down while fading out.
    val exitTransition = slideOutVertically(targetOffsetY = { it / 2 }) + fadeOut()
    // The content lambda receives a non-null value, so its fields are read without null checks.
    // The loading flag is passed on as isBuffering, and fillMaxWidth is added to the caller's
    // modifier on the content rather than on the animated wrapper.
    NullableAnimatedVisibility(
        value = state,
        enter = enterTransition,
        exit = exitTransition
    ) { value ->
        MiniplayerContent(
            speedLabel = value.speed,
            isSpeedActive = value.isSpeedActive,
            progress = value.progress,
            title = value.title,
            isPlaying = value.isPlaying,
            isBuffering = value.isLoading,
            image = value.image,
            onPlayPauseClick = onPlayPauseClick,
            onCloseClick = onCloseClick,
            onSpeedClick = onSpeedClick,
            onContainerClick = onContainerClick,
            modifier = modifier.fillMaxWidth()
        )
    }
}

@PreviewMultipleThemes
@Composable
fun PreviewMiniplayer(
    theme: MCDPGMiniplayerThemeData
) {
    PreviewRoot(theme) {
        // No-op callbacks are enough here because the preview only renders one static playing
        // state at 30% progress.
        Miniplayer(
            state = MiniplayerViewState(
                title = "Big storm hits the city",
                image = { modifier -> ImagePlaceholder(modifier = modifier) },
                progress = 0.3f,
                speed = "1",
                isSpeedActive = false,
                isPlaying = true,
                isLoading = false
            ),
            onPlayPauseClick = { },
            onCloseClick = { },
            onSpeedClick = { },
            onContainerClick = { }
        )
    }
}
