/*
 * Draws a full-width bookmark row for the podcast embed footer, with a white icon and a text label
 * that both follow state.isBookmarked. Tapping anywhere on the row hands the callback the bookmark
 * state from before the tap, so the caller decides whether to add or remove. A second composable
 * renders the row with mock state and a no-op callback.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.footer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.MockPodcastSingleEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbedState

@Composable
fun PodcastSingleEmbedFooterBookmark(state: PodcastSingleEmbedState, onBookmarkClick: (isBookmarked: Boolean) -> Unit) {
    // Remembered so the same source survives recomposition; with indication set to null, taps show
    // no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Read by accessibility services as the click action label, so it names what the tap will do
    // rather than the current state.
    val accessibilityDescription = if (state.isBookmarked) {
        provideString(StringKey.Common.ContentDescription.Bookmark.Remove)
    } else {
        provideString(StringKey.Common.ContentDescription.Bookmark.Add)
    }

    // onClick passes the current state.isBookmarked: true means the item is saved and should be
    // removed, false means it should be added.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClickLabel = accessibilityDescription,
                role = Role.Button,
                onClick = { onBookmarkClick.invoke(state.isBookmarked) },
            ),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val bookmarkIcon = if (state.isBookmarked) {
            painterResource(id = R.drawable.mcdpg_ic_podcast_bookmark_saved)
        } else {
            painterResource(id = R.drawable.mcdpg_ic_podcast_bookmark_add)
        }
        val color = Color.White
        // contentDescription is null because the label beside the icon already describes the
        // action.
        Icon(
            painter = bookmarkIcon,
            contentDescription = null,
            tint = color,
        )
        val bookmarkLabel = if (state.isBookmarked) {
            provideString(StringKey.Media.Audio.Bookmark.Remove)
        } else {
            provideString(StringKey.Media.Audio.Bookmark.Add)
        }
        // Its semantics description is set to the same label text.
        Text(
            text = bookmarkLabel,
            modifier = Modifier.semantics { contentDescription = bookmarkLabel },
            color = color,
            fontSize = 14.sp,
        )
    }
}

/**
 * Uses MockPodcastSingleEmbedState.default, and its click handler does nothing.
 */
@Composable
fun PreviewPodcastSingleEmbedFooterBookmark() {
    PodcastSingleEmbedFooterBookmark(
        state = MockPodcastSingleEmbedState.default,
        onBookmarkClick = {},
    )
}
