/*
 * Bundles the subscription read and toggle as lambdas, so a view gets this behaviour without the
 * view model.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * View layer callbacks for reading and toggling push subscriptions.
 */
public data class PushSubscriptionParameters(
    val isSubscribed: (urn: String) -> Flow<Boolean>,
    val onSubscribeClick: (urn: String, isSubscribed: Boolean) -> Unit,
) {
    public companion object {
        /**
         * A no-op default: every urn reads as not subscribed and clicks do nothing.
         */
        public val EMPTY: PushSubscriptionParameters = PushSubscriptionParameters(
            isSubscribed = { _ -> flowOf(false) },
            onSubscribeClick = { _, _ -> },
        )
    }
}
