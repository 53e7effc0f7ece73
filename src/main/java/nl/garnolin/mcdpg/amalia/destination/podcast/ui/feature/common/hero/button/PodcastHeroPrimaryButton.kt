/*
 * Draws the main call-to-action for the podcast hero. It is a full-width, rounded Box in the
 * theme's heroForeground colour, with bold centred text in onHeroForeground, and it calls onClick
 * when tapped anywhere on it. A preview shows it labelled Start on a black backdrop.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun PodcastHeroPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colorScheme = LocalPodcastDestinationTheme.current.colors
    val containerColor = colorScheme.heroForeground
    val contentColor = colorScheme.onHeroForeground

    // fillMaxWidth takes all the width the parent offers, and widthIn keeps it at 50dp or more
    // only when that width is unbounded. For height, one 20.8sp line plus 12dp of padding above
    // and below comes to 44.8 at font scale 1, so heightIn lifts it to 50dp. Wrapped or larger
    // text grows beyond that.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 50.dp)
            .widthIn(min = 50.dp)
            .clickable(
                onClick = { onClick() }
            )
            .background(
                color = containerColor,
                shape = RoundedCornerShape(5.dp)
            )
            .padding(
                all = 12.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        // The lineHeight of 20.8sp is 1.3 times the 16sp font size.
        Text(
            text = text,
            color = contentColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.8.sp
        )
    }
}

@Preview
@Composable
internal fun PreviewPodcastHeroPrimaryButton() {
    Box(
        modifier = Modifier.background(
            color = Color.Black
        )
    ) {
        PodcastDestinationPreviewRoot {
            PodcastHeroPrimaryButton(
                text = "Start",
                onClick = {}
            )
        }
    }
}
