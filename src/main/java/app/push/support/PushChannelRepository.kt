/*
 * Keeps push channel subscriptions in line between local storage and the push back end. Each send
 * path reads stored category ids, builds a PushChannelsBody with a push token and the advertising
 * id from deviceIdFlow, and posts it through the network service. storeUserSubscription also
 * writes the new selection locally after posting.
 */
package app.push.support

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.pritefen.push.CategoryId
import com.pritefen.push.Channels
import com.pritefen.push.PushChannelsBody
import com.pritefen.push.PushTokenUpdateBody
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import network.ServiceLocator
import storage.TokenStorage

class PushChannelRepository(
    private val appContext: Context,
    private val pushChannelsLocalStorage: ChannelLocalStorage = ChannelLocalStorage(),
    private val pushChannelsNetworkService: ChannelNetworkService = ServiceLocator.channelNetworkService(),
    private val pushTokenStorage: TokenStorage = TokenStorage()
) {
    // Emits the advertising id, or null when it cannot be read
    private fun deviceIdFlow(): Flow<String?> = flow {
        val id = try {
            AdvertisingIdClient.getAdvertisingIdInfo(appContext).id
        } catch (e: Exception) {
            e.toString()
            // Any failure while reading the advertising id makes the body carry a null device id
            // instead of failing the send.
            null
        }
        emit(id)
    }

    suspend fun reSendUserSubscription(newToken: String) {
        // Nothing is sent when local storage has no subscribed ids.
        val subscribedCategoryIds = pushChannelsLocalStorage.getSubscribedCategoryIds() ?: return
        deviceIdFlow()
            .map { deviceId ->
                PushChannelsBody(newToken, subscribedCategoryIds.map { CategoryId(it) }, deviceId)
            }
            .collect { pushChannelsNetworkService.updateSubscriptions(it) }
    }

    suspend fun retrieveAllCategories(): List<Channels> {
        return try {
            pushChannelsLocalStorage.getAllChannels()
        } catch (e: Exception) {
            // Any error reading local channels yields an empty list rather than propagating.
            emptyList()
        }
    }

    suspend fun retrieveSubscribedCategoriesIds(): List<Channels> {
        // Keeps only entries whose subscriptionState is true.
        return pushChannelsLocalStorage.getSubscribedChannels().filter { it.subscriptionState }
    }

    suspend fun storeUserSubscription(selectedIds: List<String>): String {
        // selectedIds becomes a set, so order and repeats are ignored; ["a","b","a"] counts the
        // same as ["b","a"].
        if (pushChannelsLocalStorage.getSubscribedCategoryIds() == selectedIds.toSet()) {
            return "No changes"
        }
        val token = pushTokenStorage.getToken()
        val selectedIdSet = selectedIds.toSet()
        deviceIdFlow()
            .map { deviceId ->
                PushChannelsBody(token, selectedIdSet.map { CategoryId(it) }, deviceId)
            }
            .collect { pushChannelsNetworkService.updateSubscriptions(it) }
        // Runs only once the network call has returned without throwing.
        pushChannelsLocalStorage.saveSubscribedCategoryIds(selectedIds)
        return "Channels successfully updated"
    }

    /**
     * Hands the push back end the tags (shows, games) the user gets pushes for, beside the subscribed categories, in one
     * subscription; true once it took them, false when it refused them or could not be reached.
     */
    suspend fun storeTagSubscription(tags: Set<String>): Boolean = try {
        // Tags are added to the stored ids; a missing id set counts as empty, so only tags are
        // sent.
        val ids = pushChannelsLocalStorage.getSubscribedCategoryIds().orEmpty() + tags
        var stored = false
        deviceIdFlow()
            .map { deviceId -> PushChannelsBody(pushTokenStorage.getToken(), ids.map { CategoryId(it) }, deviceId) }
            .collect { stored = pushChannelsNetworkService.updateSubscriptions(it).isSuccessful }
        // Stays false unless a collected response reports success.
        stored
    } catch (e: IOException) {
        // Only IOException is turned into false; other exceptions still propagate.
        false
    }

    suspend fun updateUserPushToken(newToken: String, oldToken: String): Boolean {
        // True only for a successful response.
        return pushChannelsNetworkService.updateToken(PushTokenUpdateBody(newToken, oldToken)).isSuccessful
    }
}
