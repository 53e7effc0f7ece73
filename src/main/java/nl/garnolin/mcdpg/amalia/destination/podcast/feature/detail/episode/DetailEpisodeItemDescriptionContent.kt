/*
 * Shows an episode's description text above its footer in a column. The description is clamped to
 * three lines unless the caller's expanded flag is set, and after each layout it reports whether
 * the text was cut off. The expanded flag is held by the caller, and the overflow result goes back
 * to the caller. Bookmark state and clicks pass straight through to the footer.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.DetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
internal fun DetailEpisodeItemDescriptionContent(
    descriptionText: String,
    footerText: String,
    isExpanded: Boolean,
    isPremium: Boolean,
    bookmarkState: BookmarkState,
    onBookmarkClicked: () -> Unit,
    onDescriptionMeasured: (hasOverflow: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Text(
            text = descriptionText,
            modifier = Modifier.padding(top = 15.dp).animateContentSize(),
            color = LocalPodcastDestinationColors.current.mutedText,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (isExpanded) Int.MAX_VALUE else 3,
            onTextLayout = { textLayoutResult ->
                onDescriptionMeasured.invoke(textLayoutResult.hasVisualOverflow)
            },
            style = MaterialTheme.typography.bodyMedium
        )

        DetailEpisodeFooter(
            text = footerText,
            showPremium = isPremium,
            bookmarkState = bookmarkState,
            onBookmarkClicked = onBookmarkClicked,
            modifier = Modifier.padding(top = 5.dp)
        )
    }
}

@Composable
fun PreviewDetailEpisodeItemDescriptionContent(
    isExpanded: Boolean,
) {
    Preview {
        val data = DetailMockData

        // first() throws if the mock episode list is empty. Description and footer come from the
        // same first episode.
        val description = data.detailEpisodes.first().description
        val footer = data.detailEpisodes.first().footer
        val bookmarkState = data.bookmarkState

        DetailEpisodeItemDescriptionContent(
            descriptionText = description,
            footerText = footer,
            isExpanded = isExpanded,
            isPremium = false,
            bookmarkState = bookmarkState,
            onBookmarkClicked = { },
            onDescriptionMeasured = { },
        )
    }
}
