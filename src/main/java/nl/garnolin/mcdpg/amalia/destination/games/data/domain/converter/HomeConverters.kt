/*
 * Turns home screen DTOs into immutable lists of models, keeping the back end's order. Each
 * converter delegates its games to GameListItemConverter or its images to ImageConverter, so the
 * game and image mapping is defined in one place.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameListItemDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameListsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.NewsItemsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ShortBundleDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ShortBundlesDto

/** Featured swimlanes and playlists share one shape: titled lists of games. */
class GameListsConverter(private val gameListItemConverter: GameListItemConverter) {
    /**
     * The slug becomes the list's tracking variable; an empty lists array gives an empty result.
     */
    fun from(dto: GameListsDto): ImmutableList<GameList> = dto.lists.map { list ->
        GameList(list.title, list.games.map(gameListItemConverter::from).toImmutableList(), GameList.TrackingVariables(list.slug))
    }.toImmutableList()
}

internal class GameShortBundlesConverter(private val gameListItemConverter: GameListItemConverter) {
    /**
     * Each bundle's hasMore becomes containsMoreItems, which says whether the bundle's own page
     * holds more games than the ones shown.
     */
    fun from(dto: ShortBundlesDto): ImmutableList<GameBundle> = dto.bundles.map { bundle ->
        GameBundle(
            bundle.id, bundle.title, bundle.subtitle, bundle.games.map(gameListItemConverter::from).toImmutableList(),
            bundle.hasMore, GameBundle.TrackingVariables(bundle.slug),
        )
    }.toImmutableList()

    /**
     * Converts one bundle for its details page; the id and hasMore are dropped because that model
     * has no fields for them.
     */
    fun from(bundle: ShortBundleDto): GameBundleDetails = GameBundleDetails(
        bundle.title, bundle.subtitle, bundle.games.map(gameListItemConverter::from).toImmutableList(),
        GameBundleDetails.TrackingVariables(bundle.slug),
    )
}

class NewsItemsConverter(private val imageConverter: ImageConverter) {
    /**
     * The title, label, URL and image are taken as they are; an empty items array gives an empty
     * list.
     */
    fun from(dto: NewsItemsDto): ImmutableList<NewsItem> =
        dto.items.map { NewsItem(it.title, it.label, it.url, imageConverter.from(it.image)) }.toImmutableList()
}

class RecentlyPlayedOptionItemConverter(private val imageConverter: ImageConverter) {
    /**
     * Like GameListItemConverter, except that isPremium is left out.
     */
    fun from(dto: GameListItemDto): RecentlyPlayedOptionItem =
        RecentlyPlayedOptionItem(dto.id, dto.title, dto.subtitle, imageConverter.from(dto.icon))
}
