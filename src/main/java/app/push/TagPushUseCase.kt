package app.push

import android.content.SharedPreferences
import com.pritefen.MainApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace

/** The tags (shows, games) the user gets pushes for, kept on this device. */
class TagPushUseCase(
    private val prefs: SharedPreferences = MainApplication.getInstance().getSharedPreferences("push_tags", 0),
) {
    private val subscribed = MutableStateFlow(prefs.getStringSet(SUBSCRIBED, null).orEmpty())

    fun observeSubscription(urn: String): Flow<MCDPGPushSubscriptionResult<Boolean>> =
        subscribed.map { MCDPGPushSubscriptionResult.Success(urn in it) }

    fun subscribe(namespace: MCDPGPushSubscriptionNamespace, urn: String): Boolean = store(subscribed.value + urn)

    fun unsubscribe(urn: String): Boolean = store(subscribed.value - urn)

    private fun store(urns: Set<String>): Boolean =
        prefs.edit().putStringSet(SUBSCRIBED, urns).commit().also { if (it) subscribed.value = urns }

    private companion object {
        const val SUBSCRIBED = "subscribed_tag_urns"
    }
}
