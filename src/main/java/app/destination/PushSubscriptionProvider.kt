/*
 * Adapts a tag push use case to the push subscription provider the module expects. Observation
 * passes straight through to the use case. The use case's boolean outcomes for subscribe and
 * unsubscribe become Success or Failure results. Only the URN's string form reaches the use case,
 * plus the namespace on subscribe.
 */
package app.destination

import app.push.TagPushUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import kotlin.coroutines.CoroutineContext

class PushSubscriptionProvider(
    private val tagPushUseCase: TagPushUseCase,
) : MCDPGPushSubscriptionProvider, CoroutineScope {
    /**
     * The scope's context holds only a Job and no dispatcher.
     */
    override val coroutineContext: CoroutineContext = Job()

    override fun isSubscribedFlow(urn: MCDPGTagUrn): Flow<MCDPGPushSubscriptionResult<Boolean>> {
        return tagPushUseCase.observeSubscription(urn.urn)
    }

    override suspend fun subscribe(
        namespace: MCDPGPushSubscriptionNamespace,
        urn: MCDPGTagUrn,
    ): MCDPGPushSubscriptionResult<Unit> {
        return when (tagPushUseCase.subscribe(namespace, urn.urn)) {
            true -> MCDPGPushSubscriptionResult.Success(Unit)
            // A false outcome maps to a Failure wrapping a fresh Throwable with no message or
            // cause, so callers only learn that the call failed.
            false -> MCDPGPushSubscriptionResult.Failure(Throwable())
        }
    }

    override suspend fun unsubscribe(urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit> {
        return when (tagPushUseCase.unsubscribe(urn.urn)) {
            true -> MCDPGPushSubscriptionResult.Success(Unit)
            false -> MCDPGPushSubscriptionResult.Failure(Throwable())
        }
    }
}
