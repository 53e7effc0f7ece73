/*
 * Renders a fixed-width, clickable podcast highlight tile. Its background is a blurred, faded copy
 * of the highlight's image, with the sharp cover art on top and the name and description centred
 * below it. Colours and typography are read from LocalPodcastDestinationTheme, so the tile has to
 * be composed inside a provider of that theme, as the preview does through
 * PodcastDestinationPreviewRoot. Tapping the tile calls onClick, and accessibility services hear
 * one combined description.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * The caller's modifier starts the chain, so any size or padding it sets is applied before the
 * tile adds its click handling, fixed width and background.
 */
@Composable
internal fun PodcastHighlightTile(
    podcastHighlight: AmaliaPodcastDestinationHighlight,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    val background = colors.background
    val albumArtFade = colors.albumArtFade
    val highlightText = colors.highlightText
    val name = podcastHighlight.name
    val description = podcastHighlight.description
    val imageUrl = podcastHighlight.imageUrl

    // clearAndSetSemantics also drops the semantics of the cover art and both texts beneath it.
    // For example, a name "Daily News" and a description "Morning edition" are read only as "Daily
    // News. Morning edition".
    BlurredImage(
        imageUrl = imageUrl,
        modifier =
            modifier
                .clickable(
                    onClickLabel = provideString(StringKey.Destination.Podcast.Home.OpenSeries),
                    onClick = onClick,
                )
                .width(PodcastHomeDefaults.highlightWidth)
                .background(background)
                // Title and subtitle are announced together as a single description
                .clearAndSetSemantics { contentDescription = "$name. $description" },
        fadeColor = albumArtFade,
    ) {
        // The 10.dp padding insets the content from the blurred edge, and the 15.dp gap separates
        // the cover art from the text block.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives the cover art whatever height is left after the text column is
            // measured. Because both texts reserve a fixed number of lines, the cover keeps the
            // same height from tile to tile.
            CoverArt(
                imageUrl = podcastHighlight.imageUrl,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Setting minLines and maxLines both to 2 always reserves two lines. A one-word
                // name still leaves space below it, and a longer name is cut off with an ellipsis,
                // so tiles in a row stay aligned.
                Text(
                    text = name,
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    color = highlightText,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2,
                    style = typography.title,
                )
                // The description is held to exactly one line and truncated with an ellipsis.
                Text(
                    text = description,
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    color = highlightText,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    minLines = 1,
                    style = typography.smallBody,
                )
            }
        }
    }
}

/**
 * Shows the tile with mock highlight data and a click that does nothing, inside the theme root for
 * the given theme type.
 */
@Composable
@Preview
fun PreviewSeriesTile(themeType: MCDPGPodcastDestinationThemeType) {
    PodcastDestinationPreviewRoot(themeType = themeType) {
        PodcastHighlightTile(
            podcastHighlight = PodcastHomeMockData.highlight,
            onClick = {},
        )
    }
}
