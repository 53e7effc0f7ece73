/*
 * Renders the footer row of a single podcast embed from a PodcastSingleEmbedState: an optional
 * premium badge, a position/duration progress label unless the state is live, and a bullet plus
 * bookmark control when bookmarking is enabled. The row is marked as a traversal group so
 * accessibility services visit its children together. The progress label swaps its visible text
 * for a spoken description. Bookmark clicks pass straight through to the caller's onBookmarkClick.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.footer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.MockPodcastSingleEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbedState

@Composable
internal fun PodcastSingleEmbedFooter(
    state: PodcastSingleEmbedState,
    onBookmarkClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        modifier = modifier.fillMaxWidth().semantics(mergeDescendants = false) { isTraversalGroup = true },
    ) {
        if (state.isPremium) {
            // No content description is set, so screen readers treat the premium badge as
            // decorative and skip it.
            Image(
                painter = painterResource(state.premiumResId),
                contentDescription = null,
            )
        }

        // When isLive is true, the progress label is left out entirely.
        if (!state.isLive) {
            val position = state.position
            val duration = state.duration
            // Resolved here because the semantics block cannot call composables
            val contDesc = provideString(
                StringKey.Common.ContentDescription.Progress(
                    position.contentDescription,
                    duration.contentDescription,
                ),
            )
            // The visible label joins the two formatted values with " / ", so values formatted as
            // 12:30 and 45:00 show as "12:30 / 45:00". Screen readers get only the progress
            // description instead.
            Text(
                text = position.formattedText + " / " + duration.formattedText,
                color = Color.White,
                fontSize = 14.sp,
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription = contDesc
                },
            )
        }

        if (state.isBookmarkEnabled) {
            // The bullet is only a visual separator, so its semantics are cleared to keep screen
            // readers from announcing it.
            Text("\u2022", modifier = Modifier.clearAndSetSemantics { }, color = Color.White)
            PodcastSingleEmbedFooterBookmark(
                state = state,
                onBookmarkClick = onBookmarkClick,
            )
        }
    }
}

@PreviewLightDark
@Composable
fun PodcastSingleEmbedFooterPreview() {
    // Previewed in light and dark themes with the default mock state and a fixed height of 48.dp.
    PodcastSingleEmbedFooter(
        state = MockPodcastSingleEmbedState.default,
        onBookmarkClick = { },
        modifier = Modifier.height(48.dp),
    )
}
