package nl.garnolin.mcdpg.amalia.destination.video.common.tile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.video.theme.typography.LocalVideoDestinationTypography

/**
 * A composable function that describes a podcast show.
 *
 * @param title The title of the podcast show.
 * @param subtitle The subtitle of the podcast show.
 * @param maxTitleLines The maximum number of lines for the title.
 * @param maxSubtitleLines The maximum number of lines for the subtitle.
 */
@Composable
internal fun PodcastShowDescription(
    title: String,
    subtitle: String,
    maxTitleLines: Int,
    maxSubtitleLines: Int,
    modifier: Modifier = Modifier,
) {
    // Styles come from the composition local, so callers need the video destination typography
    // provided above them.
    val typography = LocalVideoDestinationTypography.current
    Column(modifier = modifier) {
        // Both texts share the same 8dp horizontal padding so they stay aligned. Each line limit
        // must be at least 1, as Compose rejects zero.
        Text(
            text = title,
            style = typography.podcastShowTitle,
            modifier = Modifier.padding(horizontal = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = maxTitleLines
        )

        // The 5dp gap stays even when the subtitle is empty.
        Spacer(modifier = Modifier.height(5.dp))

        Text(
            text = subtitle,
            style = typography.podcastShowSubtitle,
            modifier = Modifier.padding(horizontal = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = maxSubtitleLines
        )
    }
}
