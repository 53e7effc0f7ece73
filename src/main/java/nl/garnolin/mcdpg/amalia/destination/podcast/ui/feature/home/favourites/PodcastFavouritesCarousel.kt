/*
 * Adds a favourites section to a lazy list as one list item holding a title, an optional
 * instruction line and a horizontal row of podcast tiles. If the section has no favourites but
 * does have teasers, the row shows the teasers, each with a toggle callback, and the title gets
 * extra bottom spacing; otherwise the row shows the favourites. Tile clicks and toggles go to the
 * supplied FavouritesParameters. The skeleton flag hides the instruction and applies the skeleton
 * modifier to every tile. Two previews render the section inside a LazyColumn, one with a
 * favourite and one with a teaser.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * As a LazyListScope extension this can only be called inside a lazy list's content block. It adds
 * exactly one item, or none when favourites are disabled.
 */
@Suppress("TooManyFunctions")
internal fun LazyListScope.PodcastSeriesFavouritesCarousel(
    section: AmaliaPodcastDestinationHomePageSection.Favourites,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    favouritesParameters: FavouritesParameters,
    isFavouritesEnabled: Boolean,
    showAsSkeleton: Boolean = false
) {
    // Returning before item means a disabled section adds no list entry at all, rather than an
    // empty one.
    if (!isFavouritesEnabled) return

    // Teasers are shown only when there are no actual favourites yet
    val showTeasers = section.items.isEmpty() && section.teasers.isNotEmpty()

    // The whole section is a single outer item, so the outer list recycles it as one unit. The
    // inner LazyRow is what composes tiles lazily.
    item {
        Column {
            // A null section title falls back to the localized favourites string. The 5dp bottom
            // padding is applied only in teaser mode.
            SectionTitle(
                title = section.title ?: provideString(StringKey.Destination.Podcast.Home.Favourites),
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
                    .conditional(showTeasers) {
                        padding(bottom = 5.dp)
                    }
            )
            // Show instructions only if not showing as skeleton
            if (!showAsSkeleton) {
                // Uses the same horizontalPadding as the title so both start at the same inset.
                PodcastFavouritesInstruction(
                    modifier = Modifier.padding(horizontal = horizontalPadding)
                )
            }
            // Using contentPadding instead of padding on the row lets tiles scroll through the
            // edge inset while the first and last tiles still line up with the title. spacedBy
            // adds itemSpacing only between tiles.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing)
            ) {
                // With no items and one teaser, this branch is taken. With both lists empty, the
                // else branch runs over an empty list, so only the title and instruction are
                // shown.
                if (showTeasers) {
                    // Only teaser tiles get onToggleFavourite. It forwards the tile's favourite
                    // together with the added flag from the tile.
                    items(section.teasers) { favourite ->
                        PodcastFavouriteTile(
                            favourite = favourite,
                            favouritesParameters = favouritesParameters,
                            onClick = {
                                favouritesParameters.onFavouriteClick(favourite)
                            },
                            modifier = Modifier
                                .skeleton(showAsSkeleton = showAsSkeleton)
                                .width(PodcastHomeDefaults.albumWidth), // TODO Pass from outside
                            onToggleFavourite = { added ->
                                favouritesParameters.onToggleFavourite(favourite, added)
                            }
                        )
                    }
                } else {
                    // Show actual items or skeleton placeholders using the same items block
                    items(section.items) { favourite ->
                        PodcastFavouriteTile(
                            favourite = favourite,
                            favouritesParameters = favouritesParameters,
                            onClick = {
                                favouritesParameters.onFavouriteClick(favourite)
                            },
                            modifier = Modifier
                                .skeleton(showAsSkeleton = showAsSkeleton)
                                .width(PodcastHomeDefaults.albumWidth) // TODO Pass from outside
                        )
                    }
                }
            }
        }
    }
}

/**
 * Passes one favourite and no teasers argument, which shows the regular favourites row.
 */
@Preview
@Composable
fun PreviewPodcastFavouritesCarousel(
    @PreviewParameter(PodcastDestinationPreviewThemeProvider::class) themeType: MCDPGPodcastDestinationThemeType
) {
    PodcastDestinationPreviewRoot(themeType) {
        // A LazyColumn is needed here because the carousel can only be added from a LazyListScope.
        LazyColumn {
            PodcastSeriesFavouritesCarousel(
                section = AmaliaPodcastDestinationHomePageSection.Favourites(
                    title = "Favourites",
                    items = persistentListOf(
                        Favourite(
                            id = "series123",
                            title = "Series Favourite",
                            imageUrl = "https://fakeimg.pl/400x400/?text=Favourite"
                        )
                    )
                ),
                itemSpacing = 8.dp,
                horizontalPadding = 16.dp,
                favouritesParameters = FavouritesParameters.EMPTY,
                isFavouritesEnabled = true
            )
        }
    }
}

/**
 * Passes only a teaser and no items argument, aimed at the teaser branch with its extra title
 * padding and toggle callback.
 */
@Preview
@Composable
fun PreviewPodcastFavouritesCarousel_Teasers(
    @PreviewParameter(PodcastDestinationPreviewThemeProvider::class) themeType: MCDPGPodcastDestinationThemeType
) {
    PodcastDestinationPreviewRoot(themeType) {
        LazyColumn {
            PodcastSeriesFavouritesCarousel(
                section = AmaliaPodcastDestinationHomePageSection.Favourites(
                    title = "Favourites",
                    teasers = persistentListOf(
                        Favourite(
                            id = "series123",
                            title = "Teasers Favourite",
                            imageUrl = "https://fakeimg.pl/400x400/?text=Favourite#2"
                        )
                    )
                ),
                itemSpacing = 8.dp,
                horizontalPadding = 16.dp,
                favouritesParameters = FavouritesParameters.EMPTY,
                isFavouritesEnabled = true
            )
        }
    }
}
