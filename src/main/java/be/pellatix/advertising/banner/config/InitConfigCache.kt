package be.pellatix.advertising.banner.config

import android.content.Context
import be.pellatix.android.news.mobilehln.R
import kotlinx.serialization.json.Json

/**
 * The last fetched config in shared preferences per platform ("local") and the config shipped in
 * res/raw ("remote" fallback).
 */
class InitConfigCache(private val context: Context, private val platform: Platform, private val json: Json) {
    private val key get() = "init_config_${platform.id}"

    private fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun getRemoteConfig(): InitConfig? = decode(
        context.resources.openRawResource(R.raw.banner_init_config).bufferedReader().use { it.readText() }
    )

    fun getLocalConfig(): InitConfig? = preferences(context).getString(key, null)?.let { decode(it) }

    fun save(context: Context, response: InitConfigResponse) {
        preferences(context).edit().putString(key, json.encodeToString(InitConfigResponse.serializer(), response)).apply()
    }

    fun clearCache(context: Context) {
        preferences(context).edit().remove(key).apply()
    }

    private fun decode(text: String): InitConfig? =
        runCatching { json.decodeFromString<InitConfigResponse>(text).config }.getOrNull()

    companion object {
        private const val PREFERENCES = "be.pellatix.advertising.banner.init_config"
    }
}
