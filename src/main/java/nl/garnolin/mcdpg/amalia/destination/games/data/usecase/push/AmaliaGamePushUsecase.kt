package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Use case for managing game push notification subscriptions.
 * Subscribes a user to game push notifications by URN.
 *
 * Checks whether push subscription functionality is enabled by evaluating the
 * [AmaliaDestinationGamesDataModule.isPushNotificationSubscriptionEnabled] flag. If subscription functionality
 * is disabled, subscribing or unsubscribing from push notifications results in a failure.
 *
 * Returned [AmaliaResult] instances wrap [MCDPGPushSubscriptionResult] to indicate operation success.
 *
 * @constructor Creates an instance of [AmaliaGamePushUsecase].
 * @property pushSubscriptionProvider The provider responsible for managing game push notification subscriptions.
 */
public class AmaliaGamePushUsecase internal constructor(
    private val pushSubscriptionProvider: MCDPGPushSubscriptionProvider,
    private val module: AmaliaDestinationGamesDataModule
) {

    /**
     * A provider failure becomes Unsubscribed rather than ending the flow, so collectors cannot
     * tell an error from a missing subscription.
     */
    private fun isSubscribed(
        gameUrn: String
    ): Flow<AmaliaGamePushState> =
        pushSubscriptionProvider.isSubscribedFlow(
            MCDPGTagUrn(gameUrn)
        ).map { result ->
            when (result) {
                is MCDPGPushSubscriptionResult.Success -> {
                    // Exhaustive over Boolean, so no else branch is needed.
                    when (result.data) {
                        true -> AmaliaGamePushState.Subscribed
                        false -> AmaliaGamePushState.Unsubscribed
                    }
                }

                is MCDPGPushSubscriptionResult.Failure -> AmaliaGamePushState.Unsubscribed
            }
        }

    /**
     * The flag is read on every call; when it is off the block never runs and the provider is not
     * contacted.
     */
    private suspend fun runIfPushEnabled(
        block: suspend () -> AmaliaResult<Unit>
    ): AmaliaResult<Unit> =
        if (module.isPushNotificationSubscriptionEnabled) {
            block()
        } else {
            AmaliaResult.Failure(AmaliaGamePushDisabledException)
        }

    /**
     * The provider's exception is passed through as is on failure; the success payload is Unit, so
     * nothing is dropped.
     */
    private fun toAmaliaResult(result: MCDPGPushSubscriptionResult<Unit>): AmaliaResult<Unit> =
        when (result) {
            is MCDPGPushSubscriptionResult.Success -> AmaliaResult.Success(Unit)
            is MCDPGPushSubscriptionResult.Failure -> AmaliaResult.Failure(result.e)
        }

    /**
     * Retrieves a Flow that emits the current game push notification state for the specified [gameUrn].
     *
     * The flow provides real-time updates as the user's push notification subscription status changes.
     * If push notification subscription functionality is disabled, it immediately emits
     * [AmaliaGamePushState.Disabled] and does not query the underlying provider.
     *
     * @param gameUrn The Uniform Resource Name (URN) of the game for which to retrieve the push notification state.
     * @return A Flow that emits the user's push notification subscription state for the specified game.
     */
    public fun getPushStateFlow(gameUrn: String): Flow<AmaliaGamePushState> =
        if (module.isPushNotificationSubscriptionEnabled) {
            // The flag is read once, when the flow is built: a flow already handed out keeps
            // querying the provider even if the flag later turns off.
            isSubscribed(gameUrn)
        } else {
            // Emits a single value and then completes, so collectors get no later updates.
            flowOf(AmaliaGamePushState.Disabled)
        }

    /**
     * Attempts to subscribe the user to push notifications for the game identified by [gameUrn].
     *
     * If subscription functionality is enabled, the subscription request is forwarded to the underlying provider.
     * If subscription functionality is disabled, the operation immediately returns a failure.
     *
     * @param gameUrn The Uniform Resource Name (URN) of the game to subscribe to.
     * @return An [AmaliaResult] indicating success with [Unit] or failure with an exception.
     */
    public suspend fun subscribe(gameUrn: String): AmaliaResult<Unit> =
        runIfPushEnabled {
            // Subscribing names the Games namespace, while unsubscribing passes only the tag URN.
            pushSubscriptionProvider
                .subscribe(MCDPGPushSubscriptionNamespace.Games, MCDPGTagUrn(gameUrn))
                .let(::toAmaliaResult)
        }

    /**
     * Attempts to unsubscribe the user from push notifications for the game identified by [gameUrn].
     *
     * If subscription functionality is enabled, the unsubscribe request is forwarded to the underlying provider.
     * If subscription functionality is disabled, the operation immediately returns a failure.
     *
     * @param gameUrn The Uniform Resource Name (URN) of the game to unsubscribe from.
     * @return An [AmaliaResult] indicating success with [Unit] or failure with an exception.
     */
    public suspend fun unsubscribe(gameUrn: String): AmaliaResult<Unit> =
        runIfPushEnabled {
            pushSubscriptionProvider
                .unsubscribe(MCDPGTagUrn(gameUrn))
                .let(::toAmaliaResult)
        }
}
