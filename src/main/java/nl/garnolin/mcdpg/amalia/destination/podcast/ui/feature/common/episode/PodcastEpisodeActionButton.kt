/*
 * Draws one icon-only action as a 50 dp square tap target with an 18 dp icon centered inside. The
 * icon is tinted with the secondary button content color from LocalPodcastDestinationTheme. Taps
 * go to onClick through noRippleClickable. The preview below shows the button in a given theme
 * type.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Internal icon button used for action-bar entries.
 */
@Composable
internal fun PodcastEpisodeActionButton(
    painter: Painter,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalPodcastDestinationTheme.current.colors

    // The caller's modifier comes before size(50.dp), so a size set by the caller takes precedence
    // over the 50 dp default.
    Box(
        modifier = modifier
            .size(50.dp)
            .noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services.
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.size(18.dp),
            tint = colors.secondaryButtonContent,
        )
    }
}


@Composable
internal fun PreviewPodcastEpisodeIconButton(
    themeType: MCDPGPodcastDestinationThemeType,
) {
    PodcastDestinationPreviewRoot(themeType = themeType) {
        // The explicit 50 dp size equals the default, so the preview matches how the bar lays the
        // button out.
        PodcastEpisodeActionButton(
            painter = painterResource(R.drawable.amalia_ui_destination_podcast_icon_add_to_watchlist),
            contentDescription = "Add to watchlist",
            onClick = {},
            modifier = Modifier.size(50.dp),
        )
    }
}
