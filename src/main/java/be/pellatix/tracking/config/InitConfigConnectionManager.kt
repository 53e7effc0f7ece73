package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.android.news.mobilehln.R
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.serialization.json.Json

/**
 * Fetches the init config from the config service; the base URL is the string resource
 * ads_sdk_config_base_url unless one is given. Any failure gives null.
 */
class InitConfigConnectionManager(private val json: Json, private val baseUrl: String? = null) {

    suspend fun fetchConfig(context: Context, platform: Platform, environment: Environment, apiKey: String): InitConfigResponse? =
        runInterruptible(Dispatchers.IO) {
            try {
                val base = baseUrl ?: context.getString(R.string.ads_sdk_config_base_url)
                val connection = URL("${base.trimEnd('/')}/tracking/${platform.id}/${environment.id}.json")
                    .openConnection() as HttpURLConnection
                connection.setRequestProperty("x-api-key", apiKey)
                try {
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) null
                    else json.decodeFromString<InitConfigResponse>(connection.inputStream.bufferedReader().readText())
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                null
            }
        }

    companion object {
        fun create(json: Json) = InitConfigConnectionManager(json)
    }
}
