/*
 * Draws a round, clickable miniplayer button that shows a spinner while loading and otherwise
 * cross-fades between a play and a pause icon. Both icons sit stacked in one centered Box, and
 * each fades in or out on its own, so a change in playback state fades one icon out while the
 * other fades in. The preview stacks four variants, including a loading state and one that passes
 * the stop icon as the pause icon.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme

@Composable
@Suppress("LongParameterList")
internal fun MiniplayerPlayPauseButton(
    isPlaying: Boolean,
    isLoading: Boolean,
    iconColor: Color,
    @DrawableRes
    playIcon: Int,
    @DrawableRes
    pauseIcon: Int,
    modifier: Modifier = Modifier,
    onPlayPauseClicked: () -> Unit
) {
    // Clipping comes before clickable, so the ripple and touch area follow the circle. Clicks are
    // turned off while loading, so the callback cannot fire while the spinner shows.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .clickable(
                enabled = !isLoading,
                onClick = { onPlayPauseClicked() }
            ),
        contentAlignment = Alignment.Center
    ) {
        // Both icons stay composed and their visibility flags are opposites. For example,
        // isPlaying=true shows the pause icon and fades the play icon out.
        if (!isLoading) {
            AnimatedIcon(
                isVisible = !isPlaying,
                iconColor = iconColor,
                res = playIcon,
                contentDescription = provideString(StringKey.ContentDescription.PLAY)
            )
            AnimatedIcon(
                isVisible = isPlaying,
                iconColor = iconColor,
                res = pauseIcon,
                contentDescription = provideString(StringKey.ContentDescription.PAUSE)
            )
        } else {
            // The spinner has a fixed 24dp size and 2dp stroke, set apart from the icons' own
            // drawable size. It is tinted with iconColor to match them.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = iconColor,
                strokeWidth = 2.dp
            )
        }
    }
}

@Suppress("ComposableParamOrder")
@Composable
private fun AnimatedIcon(
    isVisible: Boolean,
    iconColor: Color,
    @DrawableRes
    res: Int,
    contentDescription: String
) {
    // The icon uses only fadeIn and fadeOut, with no expand or shrink. Once the fade-out ends, the
    // content leaves the composition.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // ColorFilter.tint recolors the drawable with iconColor, which replaces the drawable's own
        // colors.
        Image(
            painter = painterResource(res),
            contentDescription = contentDescription,
            colorFilter = ColorFilter.tint(iconColor)
        )
    }
}

@Composable
fun PreviewMiniplayerPlayPauseButton(theme: PreviewTheme) {
    // The theme is built from the current Context. Its colors and icons are then read inside
    // with(miniplayerTheme).
    val miniplayerTheme = theme.createMiniplayerTheme(androidx.compose.ui.platform.LocalContext.current)
    PreviewRoot(theme) {
        Column {
            with(miniplayerTheme) {
                MiniplayerPlayPauseButton(
                    isPlaying = true,
                    isLoading = true,
                    iconColor = colors.iconColor,
                    playIcon = icons.play,
                    pauseIcon = icons.pause,
                    onPlayPauseClicked = {}
                )

                MiniplayerPlayPauseButton(
                    isPlaying = true,
                    isLoading = false,
                    iconColor = colors.iconColor,
                    playIcon = icons.play,
                    pauseIcon = icons.pause,
                    onPlayPauseClicked = {}
                )

                // This shows that the playing state can take any drawable, here the stop icon.
                MiniplayerPlayPauseButton(
                    isPlaying = true,
                    isLoading = false,
                    iconColor = colors.iconColor,
                    playIcon = icons.play,
                    pauseIcon = icons.stop,
                    onPlayPauseClicked = {}
                )

                MiniplayerPlayPauseButton(
                    isPlaying = false,
                    isLoading = false,
                    iconColor = colors.iconColor,
                    playIcon = icons.play,
                    pauseIcon = icons.pause,
                    onPlayPauseClicked = {}
                )
            }
        }
    }
}
