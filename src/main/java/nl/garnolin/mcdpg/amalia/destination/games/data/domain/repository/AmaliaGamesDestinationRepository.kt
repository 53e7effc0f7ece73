/*
 * Exposes the games home's content by calling one back-end endpoint per method and turning each
 * decoded response into domain models with the injected converters. No state is kept: each call
 * goes to the network again, and the caller gets back the AmaliaResult of that call. The featured
 * swimlanes and the playlists share one response shape and one converter. Bundles use one
 * converter both for the home's short bundles and for a single bundle's page.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** The games home's lists from the back end (BFF). */
class AmaliaGamesDestinationRepository internal constructor(
    private val api: GamesDestinationBffApi.Destination,
    private val gameListsConverter: GameListsConverter,
    private val shortBundlesConverter: GameShortBundlesConverter,
    private val newsItemsConverter: NewsItemsConverter,
    private val recentlyPlayedOptionItemConverter: RecentlyPlayedOptionItemConverter,
) {
    /**
     * Featured and playlists decode to the same GameListsDto, so gameListsConverter gives both the
     * same GameList model.
     */
    suspend fun getFeatured(): AmaliaResult<ImmutableList<GameList>> = api.getFeatured().map(gameListsConverter::from)

    suspend fun getPlaylists(): AmaliaResult<ImmutableList<GameList>> = api.getPlaylists().map(gameListsConverter::from)

    suspend fun getShortBundles(): AmaliaResult<ImmutableList<GameBundle>> = api.getShortBundles().map(shortBundlesConverter::from)

    /**
     * The back end returns one ShortBundleDto here. The overload of from that takes a single
     * bundle builds the full GameBundleDetails page, while getShortBundles uses the overload for
     * the whole list.
     */
    suspend fun getBundleDetails(bundleId: String): AmaliaResult<GameBundleDetails> = api.getBundle(bundleId).map { shortBundlesConverter.from(it) }

    suspend fun getNews(): AmaliaResult<ImmutableList<NewsItem>> = api.getNews().map(newsItemsConverter::from)

    /**
     * Each game is converted on its own, and the back end's order is kept. With ids ["12", "7"],
     * the rows come back in the order the back end lists games 12 and 7.
     */
    suspend fun getRecentlyPlayedOptions(gameIds: List<String>): AmaliaResult<ImmutableList<RecentlyPlayedOptionItem>> =
        api.getGames(gameIds).map { games -> games.map(recentlyPlayedOptionItemConverter::from).toImmutableList() }
}
