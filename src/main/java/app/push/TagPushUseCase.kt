/*
 * Keeps the set of subscribed urns in a StateFlow seeded from preferences. subscribe and
 * unsubscribe compute the new set and store it. Storing sends the set to the back end first; only
 * when that succeeds is it written to preferences, and only when that write succeeds does the flow
 * update, so observers see just the stored state.
 */
package app.push

import android.content.Context
import android.content.SharedPreferences
import app.push.support.PushChannelRepository
import com.pritefen.MainApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace

/** The tags (shows, games) the user gets pushes for: handed to the push back end, and kept on this device once it took them. */
class TagPushUseCase(
    private val prefs: SharedPreferences = MainApplication.getInstance().getSharedPreferences("push_tags", Context.MODE_PRIVATE),
    private val repository: PushChannelRepository = PushChannelRepository(MainApplication.getInstance()),
) {
    private val subscribed = MutableStateFlow(prefs.getStringSet(SUBSCRIBED, null).orEmpty())

    /**
     * Every emission is Success, true or false by whether the urn is in the current set.
     */
    fun observeSubscription(urn: String): Flow<MCDPGPushSubscriptionResult<Boolean>> =
        subscribed.map { MCDPGPushSubscriptionResult.Success(urn in it) }

    /**
     * Adding a urn that is already in the set stores the same set again.
     */
    suspend fun subscribe(namespace: MCDPGPushSubscriptionNamespace, urn: String): Boolean = store(subscribed.value + urn)

    suspend fun unsubscribe(urn: String): Boolean = store(subscribed.value - urn)

    /**
     * Gives false when the back end refuses or the commit fails, and the flow then keeps the old
     * set; commit writes synchronously so its result can be checked.
     */
    private suspend fun store(urns: Set<String>): Boolean =
        repository.storeTagSubscription(urns) &&
            prefs.edit().putStringSet(SUBSCRIBED, urns).commit().also { if (it) subscribed.value = urns }

    private companion object {
        const val SUBSCRIBED = "subscribed_tag_urns"
    }
}
