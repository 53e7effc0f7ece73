/*
 * Keeps one init config per platform under its own key, so phone and tablet entries do not
 * overwrite each other. It also reads the copy shipped with the app. Cached text is decoded with
 * the same lenient Json as fetched text. A missing or undecodable entry reads as null instead of
 * throwing, while bad shipped JSON throws. putInCache stores the whole response, version included,
 * and writes asynchronously through apply.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context
import be.pellatix.android.news.mobilehln.R

/**
 * The last fetched config in shared preferences, per platform, and the config shipped in res/raw.
 */
class InitConfigCache(private val context: Context, private val platform: Platform) {
    private val json = InitConfigConnectionManager.json
    private val key get() = "init_config_${platform.id}"

    private fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun readShippedConfig(): InitConfig = json.decodeFromString<InitConfigResponse>(
        context.resources.openRawResource(R.raw.userprofile_init_config).bufferedReader().use { it.readText() }
    ).initConfig

    fun readFromCache(): InitConfig? = preferences(context).getString(key, null)?.let {
        runCatching { json.decodeFromString<InitConfigResponse>(it).initConfig }.getOrNull()
    }

    fun putInCache(context: Context, response: InitConfigResponse) {
        preferences(context).edit().putString(key, json.encodeToString(InitConfigResponse.serializer(), response)).apply()
    }

    fun clearCache(context: Context) {
        preferences(context).edit().remove(key).apply()
    }

    companion object {
        private const val PREFERENCES = "be.pellatix.advertising.userprofile.init_config"
    }
}
