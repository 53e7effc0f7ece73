package com.pritefen.push

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.push.support.PushChannelRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Where a row of the push overview leads. */
enum class PushNotificationsNavigationAction { NOTIFICATIONS_NEWS, NOTIFICATIONS_TAG_NAMESPACE }

/**
 * The push screens' state: the push back end's categories with the user's choice. The choice is
 * sent to the back end when a push screen stops.
 */
class PushViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = PushChannelRepository(application)
    private val channelsState = MutableStateFlow<List<Channels>>(emptyList())
    val channels: StateFlow<List<Channels>> = channelsState.asStateFlow()

    init {
        viewModelScope.launch { channelsState.value = repository.retrieveAllCategories() }
    }

    fun setSubscribed(id: String, subscribed: Boolean) = channelsState.update { channels ->
        channels.map { if (it.id == id) it.copy(subscriptionState = subscribed) else it }
    }

    fun onScreenStopped() {
        // Before the categories arrive there is no choice to send.
        val channels = channelsState.value.ifEmpty { return }
        viewModelScope.launch {
            runCatching { repository.storeUserSubscription(channels.filter { it.subscriptionState }.map { it.id }) }
        }
    }
}
