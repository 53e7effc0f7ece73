package forceupdate

import bo.RemoteConfig
import com.pritefen.MainApplication
import kotlinx.coroutines.runBlocking
import vn.ConfigRepository

/** Tells whether this app version is below the lowest version the remote config ("minimum_app_version") still allows. */
class ForceUpdateChecker {
    fun isUpdateRequired(): Boolean {
        // At the app's start the JS app may not have loaded the config yet: the check loads it itself.
        if (RemoteConfig.getString("minimum_app_version").isEmpty()) runCatching { runBlocking { ConfigRepository.fetch() } }
        val minimum = RemoteConfig.getString("minimum_app_version").takeIf { it.isNotEmpty() } ?: return false
        val app = MainApplication.getInstance()
        val current = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: return false
        val (have, need) = listOf(current, minimum).map { v -> v.split('.').map { it.toIntOrNull() ?: 0 } }
        for (i in 0 until maxOf(have.size, need.size)) {
            val diff = have.getOrElse(i) { 0 } - need.getOrElse(i) { 0 }
            if (diff != 0) return diff < 0
        }
        return false
    }
}
