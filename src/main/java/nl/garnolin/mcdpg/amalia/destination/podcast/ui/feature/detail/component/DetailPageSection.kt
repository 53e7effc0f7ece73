/*
 * Renders one section of a podcast detail page. It picks the layout from the section's subtype and
 * turns each user gesture into a PodcastDetailAction sent to a single onAction callback. A Hero
 * section becomes the DetailHeader, with handlers for expanding the description and for listening.
 * An Episode section becomes a PodcastEpisodeTile whose width shrinks on tablets. Any other value,
 * including null, draws nothing. The preview stacks one section of each handled kind inside the
 * podcast preview root.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastEpisodeType
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.getDetailActions
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDetailAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header.DetailHeader
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

/**
 * Holds no state of its own and only forwards intents, so the caller decides what each action
 * does. showAsSkeleton is passed unchanged to both the header and the tile, so they draw
 * placeholders together while content loads.
 */
@Composable
internal fun DetailPageSection(
    item: AmaliaPodcastDestinationDetailPageSection?,
    favouritesParameters: FavouritesParameters,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastDetailAction) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    // Read from a composition local, so the value comes from the nearest provider above this call,
    // and a change to it recomposes this section.
    val isTablet = LocalAmaliaDeviceInfo.current.isTablet
    // Episode tiles take only part of the width on tablets
    val fraction = if (isTablet) 0.7f else 1f
    // Because item is nullable and matched with is-checks, smart casts give each branch typed
    // access such as item.episodeData. A null item falls to the else branch, emits nothing and
    // takes no space in the parent layout.
    when (item) {
        is AmaliaPodcastDestinationDetailPageSection.Hero -> {
            // Listen always sends PlayFirstEpisode, whatever episodes are shown. Expanding the
            // description sends this Hero inside ShowHeroInfo, so the handler has the section's
            // data.
            DetailHeader(
                detailHighlight = item,
                favouritesParameters = favouritesParameters,
                onExpandDescriptionClick = { onAction(PodcastDetailAction.ShowHeroInfo(item)) },
                onListenClick = { onAction(PodcastDetailAction.PlayFirstEpisode) },
                showAsSkeleton = showAsSkeleton,
            )
        }
        is AmaliaPodcastDestinationDetailPageSection.Episode -> {
            val episode: AmaliaPodcastDestinationEpisode = item.episodeData
            // The extra tile actions depend on isBookmarkingEnabled and get the same onAction, so
            // they report through the one callback.
            val actions = episode.getDetailActions(isBookmarkingEnabled, onAction)
            // Play sends only the episode id, while tapping the tile sends the whole episode. For
            // width on a tablet, a 1000 dp parent gives fillMaxWidth(0.7f) a 700 dp tile, and 10
            // dp of padding on each side leaves 680 dp of content. On a phone the tile spans the
            // full width minus 20 dp.
            PodcastEpisodeTile(
                episode = episode,
                onClick = { onAction(PodcastDetailAction.ShowEpisodeDetails(episode)) },
                actions = actions,
                onPlayClick = { onAction(PodcastDetailAction.PlayEpisode(episode.id)) },
                modifier = Modifier
                    .fillMaxWidth(fraction)
                    .padding(horizontal = 10.dp),
                showAsSkeleton = showAsSkeleton,
            )
        }
        else -> {}
    }
}

/**
 * Shows one Hero and one Episode section in a Column. FavouritesParameters.EMPTY, bookmarking off
 * and a no-op onAction keep the preview free of real state. The episode uses a 375-second runtime
 * with zero current position.
 */
@Preview
@Composable
fun PreviewDetailPageSection() {
    PodcastDestinationPreviewRoot {
        Column {
            DetailPageSection(
                item = AmaliaPodcastDestinationDetailPageSection.Hero(
                    seriesId = "VPWK_9583426",
                    title = "Het zwarte goud",
                    description = "Nederland graaft naar meer energie, want niemand wil afhankelijk zijn van anderen. Miljoenen guldens lopen onder de grond er wachten op gevonden te worden. Aardolie is heet.",
                    imageUrl = "https://images.example/stub_images/cover_image_placeholder.jpg",
                    backgroundImageUrl = "https://images.example/stub_images/cover_image_placeholder.jpg",
                    callToActionText = "Luister",
                ),
                favouritesParameters = FavouritesParameters.EMPTY,
                isBookmarkingEnabled = false,
                onAction = {},
            )
            DetailPageSection(
                item = AmaliaPodcastDestinationDetailPageSection.Episode(
                    episodeData = AmaliaPodcastDestinationEpisode(
                        id = "KN_1687800",
                        podcastId = "LV_344410",
                        podcastTitle = "Het zwarte goud",
                        title = "Norg haalt bodemschade",
                        description = "Het drillen en boren zijn begonnen. Schiedam is een van de drie plaatsen in Nederland waar de olie op het punt staat naar de oppervlakte te worden gehaald...",
                        releaseDatetime = null,
                        imageUrl = "",
                        isBookmarked = false,
                        runtime = 375.seconds,
                        currentPosition = Duration.ZERO,
                        type = AmaliaPodcastEpisodeType.Full,
                    ),
                ),
                favouritesParameters = FavouritesParameters.EMPTY,
                isBookmarkingEnabled = false,
                onAction = {},
            )
        }
    }
}
