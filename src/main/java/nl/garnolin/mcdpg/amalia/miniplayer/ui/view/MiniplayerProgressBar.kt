/*
 * Draws a rounded progress bar as a full-size track with a left-aligned indicator whose width is
 * the progress fraction of the measured width. BoxWithConstraints supplies that width in pixels,
 * and the scaled pixel value is converted to dp before it sizes the indicator. A preview shows the
 * bar at 70% using colours from a preview theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.px.DpPxUtil
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.MiniplayerPreviewThemeFactory
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData

@Composable
internal fun MiniplayerProgressBar(
    indicatorColor: Color,
    trackColor: Color,
    progressFraction: Float,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(trackColor, CircleShape),
        contentAlignment = Alignment.CenterStart
    ) {
        // constraints.maxWidth is in pixels, unlike the dp maxWidth of the scope that this local
        // shadows, so the product below has to be converted before Modifier.width can use it.
        val maxWidth = constraints.maxWidth

        // Indicator covers the given fraction of the available width
        val indicatorWidth = DpPxUtil.pxToDp((maxWidth * progressFraction).toInt())

        // The indicator fills the track's height and starts at the left edge because of
        // CenterStart. With maxWidth 300 px and a fraction of 0.7, (300 × 0.7).toInt() gives 210
        // px, and toInt truncates, so 0.333 gives 99 px. The fraction is used as given, with no
        // clamping.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(indicatorWidth)
                .background(indicatorColor, CircleShape)
        )
    }
}

@PreviewMultipleThemes
@Composable
fun PreviewMiniplayerProgressBar(
    theme: MCDPGMiniplayerThemeData
) {
    val context = LocalContext.current
    val miniplayerTheme = MiniplayerPreviewThemeFactory.createMiniplayerTheme(context, theme)

    PreviewRoot(theme) {
        // The 2 dp height bounds the bar's fillMaxSize, and both colours come from the preview
        // theme built for the current context.
        MiniplayerProgressBar(
            indicatorColor = miniplayerTheme.colors.progressIndicator,
            trackColor = miniplayerTheme.colors.progressTrack,
            progressFraction = 0.7f,
            modifier = Modifier.height(2.dp)
        )
    }
}
