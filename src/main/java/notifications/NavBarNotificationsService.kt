package notifications

import android.content.Context
import com.google.gson.Gson
import com.pritefen.menu.notifications.NavBarNotificationsConfig
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vn.ConfigRepository

/** A badge on a navigation item: the notification's id and version. */
data class Badge(val id: String, val version: Int)

/** A notification the user opened: its id and the version seen. */
data class NotificationBundle(val id: String, val version: Int)

/**
 * The navigation bar's badges: the config back end's "navbarNotifications" still valid and newer
 * than the version last clicked (kept in preferences).
 */
class NavBarNotificationsService(context: Context) {
    private val clicked = context.getSharedPreferences("navbar_notifications", Context.MODE_PRIVATE)

    suspend fun getBadges(): List<Badge> = withContext(Dispatchers.IO) {
        val config = runCatching { Gson().fromJson(URL(ConfigRepository.baseUrl() + "config").readText(), NavBarNotificationsConfig::class.java) }
            .onFailure { it.printStackTrace() }.getOrNull()
        config?.notificationConfigurations.orEmpty()
            .filter { it.validUntil > System.currentTimeMillis() && it.version > clicked.getInt(it.id, 0) }
            .map { Badge(it.id, it.version) }
    }

    suspend fun bumpLastClickedVersion(bundle: NotificationBundle) = withContext(Dispatchers.IO) {
        clicked.edit().putInt(bundle.id, bundle.version).commit()
    }
}
