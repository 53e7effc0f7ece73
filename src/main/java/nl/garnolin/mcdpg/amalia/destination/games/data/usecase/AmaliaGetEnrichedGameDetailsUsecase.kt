/*
 * Builds a game's details page by fetching it from the back end and mapping the response into
 * domain models. While mapping, it looks up, per publication, this player's result or progress
 * stored on the device. getFlow emits one result per collection, and each collection calls the API
 * again. The page is therefore rebuilt with the latest stored state each time it is collected. The
 * DAO lookups are plain calls, so they run on whatever dispatcher collects the flow.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameDetailsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationItemDto
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * A game's details from the back end, each publication enriched with this player's state stored on the
 * device: its result (completed), else its progress while younger than the module's progress cache age
 * (started), else not played yet; a publication that keeps no state is stateless.
 */
public class AmaliaGetEnrichedGameDetailsUsecase internal constructor(
    private val api: GamesDestinationBffApi.Details,
    private val progressDao: GamePublicationProgressDao,
    private val resultDao: GamePublicationResultDao,
    private val imageConverter: ImageConverter,
    private val module: AmaliaDestinationGamesDataModule,
) {
    /**
     * The flow is cold and single-valued: one emission, then completion. A failed fetch is emitted
     * as it is, and no DAO is queried for it.
     */
    public fun getFlow(gameId: String): Flow<AmaliaResult<GameDetails>> = flow {
        emit(api.getDetails(gameId).map(::enrich))
    }

    /**
     * selectedVariantIndex is always 0, so the page opens on the first variant the back end lists.
     * Variants and publications keep the back end's order.
     */
    private fun enrich(dto: GameDetailsDto): GameDetails = GameDetails(
        id = dto.id,
        gameUrn = dto.urn,
        isPushNotificationSupported = dto.pushNotificationSupported,
        info = GameInformation(dto.title, dto.introduction),
        variants = GameVariants(
            selectedVariantIndex = 0,
            items = dto.variants.map { variant -> GameVariant(variant.id, variant.name, variant.publications.map(::enrich)) },
        ),
    )

    /**
     * If the back end sends no thumbnail, largeIcon falls back to the normal icon, so both images
     * are always set. spotlightCompletionText is left at its default.
     */
    private fun enrich(dto: GamePublicationItemDto): GamePublicationItem {
        val icon = imageConverter.from(dto.icon)
        return GamePublicationItem(
            publicationId = dto.id,
            name = dto.title,
            icon = icon,
            largeIcon = dto.thumbnail?.let(imageConverter::from) ?: icon,
            isPremium = dto.isPremium,
            playerState = playerState(dto),
        )
    }

    /**
     * The order of checks decides the state. A result counts at any age and comes before progress.
     * Only WithoutProgress and WithoutResult are never produced here.
     */
    private fun playerState(dto: GamePublicationItemDto): GamePublicationItem.PlayerState {
        // A publication without state support is never looked up in either DAO.
        if (!dto.progressStateSupported) return GamePublicationItem.PlayerState.Stateless
        // The first two components of the stored row are formatted as "value unit": value 120 with
        // unit "s" gives "120 s".
        resultDao.find(dto.id)?.let { (value, unit) ->
            return GamePublicationItem.PlayerState.Stateful.Completed.Result("$value $unit")
        }
        // Progress counts only when it is recent enough. With a cache age of 3 600 000 ms, since
        // is one hour before now, so older progress is ignored and the publication shows as Idle.
        progressDao.find(dto.id, since = System.currentTimeMillis() - module.progressStateCacheAgeInMillis)?.let { (value, unit) ->
            return GamePublicationItem.PlayerState.Stateful.Started.Progress("$value $unit")
        }
        return GamePublicationItem.PlayerState.Stateful.Idle
    }
}
