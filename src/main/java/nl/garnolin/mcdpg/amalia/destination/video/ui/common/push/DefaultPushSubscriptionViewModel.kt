/*
 * Connects the push subscription provider to the UI for one tag urn at a time, reading state and
 * toggling it. isSubscribed wraps the urn in MCDPGTagUrn and maps each provider result to a
 * Boolean. onSubscribeClick chooses subscribe or unsubscribe, each launched in viewModelScope so
 * the work is cancelled when the view model is cleared. On success both record tracking and post a
 * platform message; on failure the exception goes to reporting.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.onFailure
import nl.garnolin.mcdpg.amalia.push.provider.data.onSuccess
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider

/**
 * Default [PushSubscriptionViewModel] backed by the push subscription provider.
 */
public class DefaultPushSubscriptionViewModel(
    private val messageHandler: MCDPGPlatformMessageHandler,
    private val pushProvider: MCDPGPushSubscriptionProvider,
    private val reporting: AmaliaVideoDestinationReporting,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
) : ViewModel(), PushSubscriptionViewModel {
    // A failed lookup is treated as not subscribed
    override fun isSubscribed(urn: String): Flow<Boolean> = pushProvider.isSubscribedFlow(MCDPGTagUrn(urn))
        .map {
            when (it) {
                is MCDPGPushSubscriptionResult.Failure -> false
                is MCDPGPushSubscriptionResult.Success -> it.data
            }
        }

    /**
     * isSubscribed is the state the caller currently shows, so the click requests the opposite:
     * true leads to unsubscribe, false to subscribe.
     */
    override fun onSubscribeClick(urn: String, isSubscribed: Boolean) {
        when (isSubscribed) {
            true -> unsubscribe(urn)
            false -> subscribe(urn)
        }
    }

    private fun subscribe(urn: String) {
        viewModelScope.launch {
            // Subscribing files the urn under the Video namespace, while unsubscribe passes only
            // the urn.
            pushProvider.subscribe(
                MCDPGPushSubscriptionNamespace.Video,
                MCDPGTagUrn(urn),
            ).onSuccess {
                // Tracking gets the new state, true here, and runs only after the provider
                // succeeds, so failed attempts are reported but not tracked.
                trackingReducer.onPushSubscribeClick(urn, true)
                messageHandler.onMessage(MCDPGPlatformMessage.PushSubscription.Series.Added)
            }.onFailure { exception ->
                reporting.handleException(exception)
            }
        }
    }

    private fun unsubscribe(urn: String) {
        viewModelScope.launch {
            pushProvider.unsubscribe(
                MCDPGTagUrn(urn),
            ).onSuccess {
                // false is the state after removal, and the Removed message mirrors Added in
                // subscribe.
                trackingReducer.onPushSubscribeClick(urn, false)
                messageHandler.onMessage(MCDPGPlatformMessage.PushSubscription.Series.Removed)
            }.onFailure { exception ->
                reporting.handleException(exception)
            }
        }
    }
}
