/*
 * Renders one podcast album as a clickable tile: a cover image above a two-line name and a
 * one-line episode count, all styled from the podcast destination theme read from a composition
 * local. The whole tile is exposed to accessibility services as a single node, and its click
 * action carries a localized "open series" label. A preview draws the tile inside the preview root
 * once for each theme type the parameter provider supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * The caller's modifier is applied first, so any size it sets wraps the click area and background,
 * and onClick fires for taps anywhere in the tile, padding included.
 */
@Composable
public fun PodcastAlbumTile(
    podcastAlbum: AmaliaPodcastDestinationAlbum,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Colors and typography come from the same theme local, so the tile restyles when a different
    // theme is provided higher in the tree.
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography

    // Clickable comes before background and padding, so the touch area and ripple cover the whole
    // padded surface. clearAndSetSemantics also drops the children's own text semantics, so the
    // two Text nodes are not read separately.
    Column(
        modifier = modifier
            .clickable(
                onClickLabel = provideString(
                    StringKey.Destination.Podcast.Home.OpenSeries
                ),
                onClick = onClick
            )
            .background(colors.surface)
            .padding(10.dp)
            // Read the tile as a single element: "<name>. <episode count>"
            .clearAndSetSemantics { contentDescription = "${podcastAlbum.name}. ${podcastAlbum.episodeCountText}" },
        verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        // sizeIn only caps the cover at 124 dp per side. The actual size is whatever CoverArt
        // measures within that bound.
        CoverArt(
            imageUrl = podcastAlbum.imageUrl,
            modifier = Modifier.sizeIn(maxWidth = 124.dp, maxHeight = 124.dp)
        )
        // A tighter 3 dp gap joins name and count, while the outer 15 dp gap separates this text
        // block from the cover.
        Column(
            verticalArrangement = Arrangement.spacedBy(3.dp),
            modifier = Modifier.fillMaxWidth()
        ) {
            // Setting both minLines and maxLines to 2 reserves two lines even for short names, so
            // tiles placed side by side keep the count row at the same height. Longer names end in
            // an ellipsis.
            Text(
                text = podcastAlbum.name,
                style = typography.title,
                color = colors.titleText,
                textAlign = TextAlign.Start,
                minLines = 2,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.fillMaxWidth()
            )
            // The count stays on one line and is cut with an ellipsis rather than wrapping.
            Text(
                text = podcastAlbum.episodeCountText,
                style = typography.smallBody,
                color = colors.bodyText,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Uses mock album data and a click handler that does nothing.
 */
@Preview
@Composable
public fun PreviewSeriesTile(
    @PreviewParameter(PodcastDestinationPreviewThemeProvider::class)
    themeType: MCDPGPodcastDestinationThemeType
) {
    PodcastDestinationPreviewRoot(
        themeType = themeType
    ) {
        PodcastAlbumTile(
            podcastAlbum = PodcastHomeMockData.album,
            onClick = { }
        )
    }
}
