/*
 * Wraps the section title in outer start and bottom padding and the skeleton modifier, and
 * composes nothing for a null title; two previews cover the present and null cases.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview

@Composable
internal fun StyledSectionTitle(
    title: String?,
    showAsSkeleton: Boolean,
    modifier: Modifier = Modifier
) {
    // Nothing is shown when there is no title
    title?.let {
        // Skeleton is chained after padding, so it receives the already-inset bounds rather than
        // the outer spacing.
        SectionTitle(
            title = it,
            modifier = modifier
                .padding(start = 10.dp, bottom = 10.dp)
                .skeleton(showAsSkeleton = showAsSkeleton)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewStyledSectionTitleString() {
    Preview {
        StyledSectionTitle(
            title = "This is a title",
            showAsSkeleton = false,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewStyledSectionTitleNull() {
    // This preview renders empty, since StyledSectionTitle emits nothing for a null title.
    Preview {
        StyledSectionTitle(
            title = null,
            showAsSkeleton = false,
        )
    }
}
