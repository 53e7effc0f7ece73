/*
 * Draws the miniplayer's round play/pause button: a spinner while loading, otherwise a play or a
 * pause icon chosen by the playing state. Both icons sit stacked in one centred Box, and each
 * fades in or out on its own, so a change in isPlaying crossfades them in place. Clicks are
 * switched off while loading. A preview builds a miniplayer theme from the current context and
 * shows four states in a column: loading, playing, playing with the stop icon in the pause slot,
 * and paused.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.MiniplayerPreviewThemeFactory
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData

@Composable
fun MiniplayerPlayPauseButton(
    isPlaying: Boolean,
    isLoading: Boolean,
    iconColor: Color,
    @DrawableRes playIcon: Int,
    @DrawableRes pauseIcon: Int,
    onPlayPauseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip comes before clickable so the click ripple is cut to the circle. Modifiers apply in
    // chain order.
    val clippedModifier = modifier.clip(CircleShape)
    // Passing !isLoading as the enabled flag keeps onPlayPauseClicked from firing while the
    // spinner shows.
    Box(
        modifier = clippedModifier.clickable(!isLoading) { onPlayPauseClicked() },
        contentAlignment = Alignment.Center,
    ) {
        // When not loading, both icons stay composed and exactly one is visible. For example,
        // isPlaying going from false to true fades play out while pause fades in at the same
        // centre.
        if (!isLoading) {
            AnimatedIcon(
                isVisible = !isPlaying,
                iconColor = iconColor,
                res = playIcon,
                contentDescription = provideString(StringKey.Common.ContentDescription.MediaAction.Play),
            )

            AnimatedIcon(
                isVisible = isPlaying,
                iconColor = iconColor,
                res = pauseIcon,
                contentDescription = provideString(StringKey.Common.ContentDescription.MediaAction.Pause),
            )
        } else {
            // The loading branch ignores isPlaying. The 24dp spinner is a little smaller than the
            // 28dp icons it replaces.
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = iconColor, strokeWidth = 2.dp)
        }
    }
}

/**
 * Each call passes a no-op click handler, so the preview only shows the look of each state.
 */
@Composable
fun PreviewMiniplayerPlayPauseButton(theme: MCDPGMiniplayerThemeData) {
    val context = LocalContext.current
    val miniplayerTheme = MiniplayerPreviewThemeFactory.createMiniplayerTheme(context, theme)

    PreviewRoot(theme = theme) {
        Box(
            modifier = Modifier.background(Color.Black),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                val pauseIcon = miniplayerTheme.icons.pause
                val playIcon = miniplayerTheme.icons.play
                val stopIcon = miniplayerTheme.icons.stop

                // isPlaying is true here but has no effect, because isLoading takes the spinner
                // branch.
                MiniplayerPlayPauseButton(
                    isPlaying = true,
                    isLoading = true,
                    iconColor = miniplayerTheme.colors.icons,
                    playIcon = playIcon,
                    pauseIcon = pauseIcon,
                    onPlayPauseClicked = {},
                )

                MiniplayerPlayPauseButton(
                    isPlaying = true,
                    isLoading = false,
                    iconColor = miniplayerTheme.colors.icons,
                    playIcon = playIcon,
                    pauseIcon = pauseIcon,
                    onPlayPauseClicked = {},
                )

                // Passing the stop icon as pauseIcon shows that the button draws whatever drawable
                // fills the pause slot.
                MiniplayerPlayPauseButton(
                    isPlaying = true,
                    isLoading = false,
                    iconColor = miniplayerTheme.colors.icons,
                    playIcon = playIcon,
                    pauseIcon = stopIcon,
                    onPlayPauseClicked = {},
                )

                MiniplayerPlayPauseButton(
                    isPlaying = false,
                    isLoading = false,
                    iconColor = miniplayerTheme.colors.icons,
                    playIcon = playIcon,
                    pauseIcon = pauseIcon,
                    onPlayPauseClicked = {},
                )
            }
        }
    }
}

/**
 * AnimatedVisibility takes the image out of composition once its fade-out ends, and the tint
 * recolours the drawable to iconColor.
 */
@Composable
private fun AnimatedIcon(
    isVisible: Boolean,
    iconColor: Color,
    @DrawableRes res: Int,
    contentDescription: String,
) {
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Image(
            painter = painterResource(res),
            contentDescription = contentDescription,
            modifier = Modifier.size(28.dp),
            colorFilter = ColorFilter.tint(iconColor),
        )
    }
}
