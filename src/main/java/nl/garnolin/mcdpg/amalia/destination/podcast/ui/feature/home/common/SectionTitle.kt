/*
 * Draws a one-line section heading row for the podcast home screen, with an optional trailing
 * slot. Two preview wrappers show it under a chosen theme. SectionTitle reads its typography and
 * colors from LocalPodcastDestinationTheme, so it must run inside a composition that provides that
 * theme, which the previews get from PodcastDestinationPreviewRoot. While showAsSkeleton is true,
 * the title goes through the skeleton modifier and the trailing content is not composed at all.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.PodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font.PodcastDestinationTypography

@Composable
fun PreviewSectionTitle(
    themeType: MCDPGPodcastDestinationThemeType
) {
    PodcastDestinationPreviewRoot(themeType) {
        SectionTitle(title = "Continue Listening", showAsSkeleton = false)
    }
}

/**
 * Shows the trailing slot filled with a small 10sp text next to the title.
 */
@Composable
fun PreviewSectionTitleWithBelow(
    themeType: MCDPGPodcastDestinationThemeType
) {
    PodcastDestinationPreviewRoot(themeType) {
        SectionTitle(
            title = "Trailing Items",
            showAsSkeleton = false,
            trailing = {
                Text(
                    fontSize = 10.sp,
                    text = "Some text"
                )
            }
        )
    }
}

@Composable
fun SectionTitle(
    title: String,
    showAsSkeleton: Boolean,
    modifier: Modifier = Modifier,
    trailing: @Composable () -> Unit = {}
) {
    // Both values come from the same composition local, so the title's style and color always
    // follow the surrounding theme.
    val typography: PodcastDestinationTypography = LocalPodcastDestinationTheme.current.typography
    val colors: PodcastDestinationColors = LocalPodcastDestinationTheme.current.colors

    // SpaceBetween pushes any trailing content to the far end of the row. The 50dp minimum height
    // keeps rows with and without trailing content the same height.
    Row(
        modifier = modifier
            .heightIn(min = 50.dp) // Ensures minimum height, adjusts with content size
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title only the width left after the trailing content is measured. A
        // long title is therefore cut off with an ellipsis instead of pushing the trailing content
        // out of the row.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .skeleton(showAsSkeleton = showAsSkeleton)
                .semantics {
                    // Marks the title as a heading for accessibility services, so screen reader
                    // users can jump between sections.
                    heading()
                },
            style = typography.sectionTitle,
            color = colors.titleText,
            overflow = TextOverflow.Ellipsis, // Truncate with ellipsis when text overflows
            softWrap = false,
            maxLines = 1
        )

        // In skeleton mode only the placeholder title shows, and the trailing lambda is not
        // called.
        if (!showAsSkeleton) {
            trailing()
        }
    }
}
