/*
 * Renders a titled, horizontally scrolling row of podcast tiles: a heading from the carousel data,
 * a divider, then one PodcastShow per tile. Clicks are not handled here. Each tile receives the
 * caller's onLinkClick and reports through it. A preview at the end renders the carousel with mock
 * data inside the preview wrapper.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.PodcastShow
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Composable
public fun PodcastCarousel(
    data: AmaliaPodcastCarouselData,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Colors and typography are read from composition locals, so the carousel follows whichever
    // theme the surrounding composition provides.
    val amaliaColors = LocalAmaliaColors.current
    val amaliaTypography = LocalAmaliaTypography.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null title becomes an empty string, so the heading and its top padding still take
        // space in the layout. Long titles are cut to two lines with an ellipsis.
        Text(
            text = data.title.orEmpty(),
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 10.dp),
            color = amaliaColors.quaternary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = amaliaTypography.heading2,
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 10.dp),
            thickness = 1.dp,
            color = amaliaColors.tertiary,
        )
        // The 10 dp content padding lines the first tile up with the title and divider insets,
        // while tiles can still scroll out to the row's edges.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentPadding = PaddingValues(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Items are keyed only by position, so reordering tiles can move per-item state onto
            // the wrong tile. Each tile also receives its index.
            itemsIndexed(data.tiles) { index, tile ->
                PodcastShow(index, tile, onLinkClick)
            }
        }
    }
}

@Preview
@Composable
fun PreviewPodcastCarousel() {
    VideoDestinationPreview {
        // The click callback does nothing, so tiles in the preview do not respond to clicks.
        PodcastCarousel(
            data = MockVideoDestinationData.podcastCarousel,
            onLinkClick = { _, _ -> Unit },
        )
    }
}
