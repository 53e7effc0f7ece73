/*
 * Combines the category list fetched from the back end with the subscribed ids saved in
 * preferences: getAllChannels marks each category by whether its id is saved, and
 * getSubscribedChannels keeps only the marked ones.
 */
package app.push.support

import android.content.Context
import android.content.SharedPreferences
import com.pritefen.MainApplication
import com.pritefen.push.Channels
import network.ServiceLocator

/** The push categories (from the push back end) and the ids the user subscribed to (on this device). */
class ChannelLocalStorage(
    private val prefs: SharedPreferences = MainApplication.getInstance().getSharedPreferences("push_channels", Context.MODE_PRIVATE),
) {
    /**
     * Null until ids have been saved once.
     */
    fun getSubscribedCategoryIds(): Set<String>? = prefs.getStringSet(SUBSCRIBED, null)

    fun saveSubscribedCategoryIds(ids: List<String>) {
        // Duplicate ids collapse in the set; apply writes in the background.
        prefs.edit().putStringSet(SUBSCRIBED, ids.toSet()).apply()
    }

    suspend fun getAllChannels(): List<Channels> {
        val subscribed = getSubscribedCategoryIds().orEmpty()
        // A null category list counts as empty.
        return ServiceLocator.channelNetworkService().getCategories().categories.orEmpty()
            .map { it.copy(subscriptionState = it.id in subscribed) }
    }

    suspend fun getSubscribedChannels(): List<Channels> = getAllChannels().filter { it.subscriptionState == true }

    private companion object {
        const val SUBSCRIBED = "subscribed_category_ids"
    }
}
