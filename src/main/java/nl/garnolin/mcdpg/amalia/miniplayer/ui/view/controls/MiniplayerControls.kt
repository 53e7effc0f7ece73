/*
 * Lays out the miniplayer's single control row: cover art, a title that takes the leftover width,
 * then speed, play/pause and close buttons. Colors, icons and the speed font weight are all read
 * from the theme in LocalMiniplayerTheme, and each click callback is passed unchanged to its
 * button. A preview renders the row with fixed sample values under a given theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData

/**
 * Stateless row: it holds no state of its own, so it only changes when the caller passes new
 * values or a new theme is provided.
 */
@Composable
internal fun MiniplayerControls(
    speed: String,
    isSpeedActive: Boolean,
    progress: MiniplayerProgress,
    title: String,
    isPlaying: Boolean,
    isLoading: Boolean,
    image: String,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit
) {
    // Read once per composition; every themed color, icon and font weight below comes from this
    // one value.
    val themeData = LocalMiniplayerTheme.current
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(10.dp))
        MiniplayerCoverArt(image)
        Spacer(modifier = Modifier.width(10.dp))
        // The weight of 1f makes the title take whatever width the fixed-width children leave, so
        // a longer title wraps to two lines and is then cut off with an ellipsis rather than
        // pushing the buttons off the row.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = themeData.colors.mediaItemTitle,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 18.2.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The speed, play/pause and close buttons are each 50dp wide, so together they use 150dp
        // of the row.
        MiniplayerSpeedButton(
            speed = speed,
            isActive = isSpeedActive,
            foregroundColor = themeData.colors.icons,
            fontWeight = themeData.typography.speedFontWeight,
            modifier = Modifier.width(50.dp),
            onSpeedClick = onSpeedClick
        )
        MiniplayerPlayPauseButton(
            isPlaying = isPlaying,
            isLoading = isLoading,
            iconColor = themeData.colors.icons,
            playIcon = themeData.icons.play,
            // Live (infinite) content shows a stop icon instead of pause
            pauseIcon = when (progress) {
                is MiniplayerProgress.Finite -> themeData.icons.pause
                MiniplayerProgress.Infinite -> themeData.icons.stop
            },
            modifier = Modifier.width(50.dp),
            onPlayPauseClicked = onPlayPauseClick
        )
        MiniplayerCloseButton(
            color = themeData.colors.icons,
            modifier = Modifier.width(50.dp),
            onCloseClicked = onCloseClick,
            icon = themeData.icons.close
        )
    }
}

@Preview
@Composable
public fun PreviewMiniplayerControls(
    theme: MCDPGMiniplayerThemeData
) {
    PreviewRoot(theme = theme) {
        // The sample progress of 10 out of 100 is Finite, so the preview shows the pause icon.
        MiniplayerControls(
            speed = "1.0",
            isSpeedActive = true,
            progress = MiniplayerProgress.Finite(
                progress = 10.0f,
                total = 100.0f
            ),
            onPlayPauseClick = {},
            title = "[24-03-2022] De man die over z'n lijk gaat",
            image = "",
            onCloseClick = {},
            isPlaying = true,
            isLoading = false,
            onSpeedClick = {}
        )
    }
}
