/*
 * Draws a 0.5 dp themed divider line, inset 10 dp horizontally, which DetailPageContent shows for
 * each DetailDivider item.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
fun DetailPageDivider() {
    // Padding comes after fillMaxWidth, so the line spans the full width minus 20 dp.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        thickness = 0.5.dp,
        color = LocalPodcastDestinationColors.current.divider,
    )
}
