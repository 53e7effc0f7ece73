/*
 * Decodes init configs from shared preferences or from the bundled raw resource, and writes
 * fetched responses back under one key per platform. A decode failure is reported as
 * ConfigUnreadable and gives null. Callers therefore see an unreadable config the same way as a
 * missing one.
 */
package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.android.news.mobilehln.R
import be.pellatix.tracking.ResponseListener
import be.pellatix.tracking.base.model.TrackingResponse
import kotlinx.serialization.json.Json

/**
 * The last fetched config, kept in shared preferences per platform, and the config shipped in
 * res/raw.
 */
class InitConfigCache(
    private val context: Context,
    private val platform: Platform,
    private val responseListener: ResponseListener?,
    private val json: Json,
) {
    /**
     * The getter looks preferences up on each use instead of holding an instance.
     */
    private val preferences get() = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    /**
     * TABLET, for example, gives "init_config_android-tablet".
     */
    private val key get() = "init_config_${platform.id}"

    /**
     * Only decoding is guarded; a failure to open or read the raw resource throws to the caller.
     */
    fun readShippedConfig(): InitConfig? =
        decode(context.resources.openRawResource(R.raw.tracking_init_config).bufferedReader().use { it.readText() })

    /**
     * A missing key gives null without reporting anything.
     */
    fun readFromCache(): InitConfig? = preferences.getString(key, null)?.let { decode(it) }

    fun putInCache(context: Context, response: InitConfigResponse) {
        // Stores the whole response, version included, so readFromCache decodes it the same way as
        // a fetched one; apply writes asynchronously.
        preferences.edit().putString(key, json.encodeToString(InitConfigResponse.serializer(), response)).apply()
    }

    fun clearCache() {
        preferences.edit().remove(key).apply()
    }

    private fun decode(text: String): InitConfig? = try {
        json.decodeFromString<InitConfigResponse>(text).initConfig
    } catch (e: Exception) {
        responseListener?.onResponse(TrackingResponse.Error.ConfigUnreadable(e.message))
        null
    }

    companion object {
        private const val PREFERENCES = "be.pellatix.tracking.init_config"
    }
}
