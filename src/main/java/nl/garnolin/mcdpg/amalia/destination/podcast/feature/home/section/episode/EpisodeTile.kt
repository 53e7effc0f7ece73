/*
 * Renders one episode as a fixed-width, rounded, surface-coloured tile: cover art with a play
 * icon, then the podcast name, a prefixed title and a subtitle with an optional premium marker.
 * EpisodeTile reads every shown value from the Episode and passes the title and subtitle fields to
 * two private helpers that build the styled text. Colours come from LocalPodcastDestinationColors
 * and type scales from MaterialTheme, so the tile has to be composed inside a theme that provides
 * both, as the preview does through Preview.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.common.inlinestring.InlineStringGenerator
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.Episode
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.ThemePreviewProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
internal fun EpisodeTile(
    episode: Episode,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, followed by the 275dp width and the rounded
    // background, so any padding the caller adds sits outside the painted surface.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .width(275.dp)
            .background(LocalPodcastDestinationColors.current.surface, RoundedCornerShape(5.dp))
    ) {
        // The cover is 150dp square and sits 15dp below the tile's top edge; the outer column's
        // alignment centres it horizontally.
        CoverArt(
            imageUrl = episode.imageUrl,
            showPlayIcon = true,
            modifier = Modifier
                .padding(top = 15.dp)
                .size(150.dp),
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
        ) {
            // The podcast name is held to one line with an ellipsis, so a long name never pushes
            // the title further down the tile.
            Text(
                text = episode.podcastName,
                style = MaterialTheme.typography.bodyLarge,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = LocalPodcastDestinationColors.current.mutedText
            )
            EpisodeTileTitle(
                titlePrefix = episode.titlePrefix,
                title = episode.title,
            )
            EpisodeTileSubtitle(
                subtitle = episode.subtitle,
                showPremium = episode.isPremium,
                modifier = Modifier.padding(top = 3.dp)
            )
        }
    }
}

/**
 * InlineStringGenerator builds a label from the subtitle and the showPremium flag. Both its text
 * and its inline content map are passed to Text, because inline placeholders in the text only
 * render when the matching content map is supplied.
 */
@Composable
private fun EpisodeTileSubtitle(subtitle: String, showPremium: Boolean, modifier: Modifier = Modifier) {
    val premiumLabel =
        InlineStringGenerator.generatePremiumLabel(subtitle, "", showPremium)

    Text(
        text = premiumLabel.text,
        modifier = modifier,
        color = LocalPodcastDestinationColors.current.mutedText,
        style = MaterialTheme.typography.bodyLarge,
        inlineContent = premiumLabel.content
    )
}

@Composable
private fun EpisodeTileTitle(
    titlePrefix: String,
    title: String,
) {
    // Only the prefix gets the primary colour, and a space always follows it; for example, prefix
    // "#12" and title "Intro" give "#12 Intro" with only "#12" coloured.
    val decorativeTitle = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = LocalPodcastDestinationColors.current.primary
            )
        ) {
            append(titlePrefix)
        }
        append(' ')
        append(title)
    }
    Text(
        text = decorativeTitle,
        style = MaterialTheme.typography.titleLarge,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        modifier = Modifier.padding(top = 3.dp)
    )
}

/**
 * Renders once for each theme type that ThemePreviewProvider supplies, using the first mock
 * episode; first() throws if that mock list is empty.
 */
@androidx.compose.ui.tooling.preview.Preview
@Composable
internal fun PreviewEpisodeTile(
    @PreviewParameter(ThemePreviewProvider::class) themeType: MCDPGPodcastDestinationThemeType
) {
    Preview(themeType = themeType) {
        EpisodeTile(episode = HomeMockData.episodes.first())
    }
}
