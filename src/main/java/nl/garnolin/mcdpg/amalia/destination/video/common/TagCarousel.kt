/*
 * Lays out tags in a horizontally scrolling lazy row and hands each one, with its click handling,
 * to Tag. Clicks pass up unchanged through onLinkClick, which receives a nullable NavLink. An
 * empty-list preview is included.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TagData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview

@Composable
@androidx.compose.ui.tooling.preview.Preview
fun PreviewTagCarousel() {
    Preview {
        // The list is empty, so the preview shows only the row's padding and no tags.
        TagCarousel(persistentListOf(), onLinkClick = {})
    }
}

@Composable
fun TagCarousel(
    tags: ImmutableList<TagData>,
    onLinkClick: (NavLink?) -> Unit,
    modifier: Modifier = Modifier
) {
    // There are 8 dp at each end and 8 dp between items, so three tags take 8+tag+8+tag+8+tag+8
    // before scrolling.
    LazyRow(modifier = modifier, contentPadding = PaddingValues(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(count = tags.size, itemContent = { index ->
            val tag = tags[index]
            Tag(tag, onLinkClick)
        })
    }
}
