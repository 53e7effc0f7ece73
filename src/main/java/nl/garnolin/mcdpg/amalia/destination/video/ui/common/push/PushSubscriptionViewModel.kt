package nl.garnolin.mcdpg.amalia.destination.video.ui.common.push

import kotlinx.coroutines.flow.Flow

/**
 * Reads and toggles the push subscription of a show, by its tag URN.
 */
interface PushSubscriptionViewModel {
    fun isSubscribed(urn: String): Flow<Boolean>

    fun onSubscribeClick(urn: String, isSubscribed: Boolean)
}
