/*
 * Combines a game's details with its push notification state into one stream, and lets callers
 * subscribe to or unsubscribe from that game's push notifications. getDetails must be collected
 * first. The game urn is only stored once a push-supported game's push state emits. subscribePush
 * and unsubscribePush read that stored urn and return a failure while it is absent. A push change
 * is tracked only when subscribing or unsubscribing succeeds.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.applyOnSuccess

/**
 * A usecase which combines the required information to display the details of a game.
 */
internal class DetailsUsecase(
    private val enrichedGameDetailsUsecase: AmaliaGetEnrichedGameDetailsUsecase,
    private val pushUsecase: AmaliaGamePushUsecase,
    private val detailTrackingReducer: GamesDestinationDetailInteractionTrackingReducer,
) {
    /**
     * Written only inside the push-state map in getDetails. It is therefore set only for
     * push-supported games and only after their first push-state emission. Nothing resets it, so
     * it keeps the last such game's urn.
     */
    private var gameUrn: String? = null

    private suspend fun runIfUrnAvailable(block: suspend (gameUrn: String) -> AmaliaResult<Unit>): AmaliaResult<Unit> {
        // With no urn yet, the block is never run and the failure comes back directly.
        val gameUrn = gameUrn ?: return AmaliaResult.Failure(GameDetailsDataNotLoadedException)
        return block(gameUrn)
    }

    /**
     * @see enrichedGameDetailsUsecase.getFlow
     */
    fun getDetails(gameId: String): Flow<AmaliaResult<DetailsData>> {
        // flatMapLatest cancels the previous inner flow on each new details result, so only the
        // newest game's push state drives the output.
        return enrichedGameDetailsUsecase.getFlow(gameId).flatMapLatest { detailsResult ->
            when (detailsResult) {
                is AmaliaResult.Success -> {
                    val gameDetails = detailsResult.value
                    // Unsupported games emit once with Disabled and never record the urn.
                    if (gameDetails.isPushNotificationSupported) {
                        pushUsecase.getPushStateFlow(gameUrn = gameDetails.gameUrn)
                            .map { pushState ->
                                gameUrn = gameDetails.gameUrn
                                AmaliaResult.Success(
                                    DetailsData(
                                        gameDetails = gameDetails,
                                        gamePushState = pushState,
                                    ),
                                )
                            }
                    } else {
                        flowOf(
                            AmaliaResult.Success(
                                DetailsData(
                                    gameDetails = gameDetails,
                                    gamePushState = AmaliaGamePushState.Disabled,
                                ),
                            ),
                        )
                    }
                }
                is AmaliaResult.Failure -> flowOf(detailsResult)
            }
        }
    }

    /**
     * Attempts to subscribe to the push notifications available for the last loaded game
     * Returns [GameDetailsDataNotLoadedException] if the game was not already loaded
     * @see AmaliaGamePushUsecase.subscribe
     */
    suspend fun subscribePush(): AmaliaResult<Unit> = runIfUrnAvailable { urn ->
        pushUsecase.subscribe(urn)
            .applyOnSuccess {
                // Runs only after a successful subscribe, so a failed subscription leaves tracking
                // untouched.
                detailTrackingReducer.trackPushSubscriptionChange(
                    gameUrn = urn,
                    isSubscribed = true,
                )
            }
    }

    /**
     * Attempts to unsubscribe to the push notifications available for the last loaded game
     * Returns [GameDetailsDataNotLoadedException] if the game was not already loaded
     * @see AmaliaGamePushUsecase.unsubscribe
     */
    suspend fun unsubscribePush(): AmaliaResult<Unit> = runIfUrnAvailable { urn ->
        pushUsecase.unsubscribe(urn)
            .applyOnSuccess {
                // Same as subscribePush, with isSubscribed false.
                detailTrackingReducer.trackPushSubscriptionChange(
                    gameUrn = urn,
                    isSubscribed = false,
                )
            }
    }

    /**
     * A singleton object, so every not-loaded failure carries the same instance and callers can
     * match it by identity.
     */
    object GameDetailsDataNotLoadedException : IllegalStateException(
        "Game data is not loaded yet.",
    )
}
