/*
 * Draws an outlined icon button for the podcast hero area. It is a tappable Box at least 48dp in
 * each direction, filled with the theme's detailHeaderContent colour at 20% alpha and bordered
 * with that same colour. It centres an 18dp image tinted with the same colour. A preview shows it
 * with a play icon on black.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun PodcastHeroIconButton(
    painter: Painter,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The fill, the border and the icon tint all come from detailHeaderContent, so changing that
    // one theme colour restyles the whole button.
    val colorScheme = LocalPodcastDestinationTheme.current.colors

    // Modifier order matters here. Because clickable comes before background, border and padding,
    // taps land anywhere in the full box, and the trailing padding insets only the image. With
    // 15dp by 10dp padding around the 18dp icon, the natural size is 48dp wide by 38dp tall, so
    // heightIn raises the height to 48dp.
    Box(
        modifier = modifier
            .heightIn(min = 48.dp)
            .widthIn(min = 48.dp)
            .clickable(
                onClick = { onClick() }
            )
            .background(
                color = colorScheme.detailHeaderContent.copy(
                    alpha = 0.2f
                ),
                shape = RoundedCornerShape(5.dp)
            )
            .border(
                width = 1.dp,
                color = colorScheme.detailHeaderContent,
                shape = RoundedCornerShape(5.dp)
            )
            .padding(
                horizontal = 15.dp,
                vertical = 10.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        // ColorFilter.tint recolours the painter's pixels, so any icon passed in takes the theme
        // colour whatever its own colours are.
        Image(
            modifier = Modifier.size(18.dp),
            painter = painter,
            contentDescription = contentDescription,
            colorFilter = ColorFilter.tint(colorScheme.detailHeaderContent)
        )
    }
}

@Preview
@Composable
internal fun PreviewPodcastHeroIconButton() {
    // The black backdrop shows how the 20% fill and the border look over a dark surface.
    Box(
        modifier = Modifier.background(
            color = Color.Black
        )
    ) {
        PodcastDestinationPreviewRoot {
            Row {
                PodcastHeroIconButton(
                    painter = rememberVectorPainter(Icons.Filled.PlayArrow),
                    contentDescription = null,
                    onClick = {}
                )
            }
        }
    }
}
