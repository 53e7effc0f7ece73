package be.pellatix.advertising.userprofile.config

import android.content.Context
import be.pellatix.android.news.mobilehln.R
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.serialization.json.Json

/**
 * Fetches the init config from the config service (base URL: the given one, else the string
 * resource ads_sdk_config_base_url). Any failure gives null.
 */
class InitConfigConnectionManager(private val baseUrl: String? = null) {

    suspend fun fetchConfig(context: Context, platform: Platform, environment: Environment): InitConfigResponse? =
        runInterruptible(Dispatchers.IO) {
            try {
                val base = baseUrl ?: context.getString(R.string.ads_sdk_config_base_url)
                val connection = URL("${base.trimEnd('/')}/userprofile/${platform.id}/${environment.name.lowercase()}.json")
                    .openConnection() as HttpURLConnection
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
        internal val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }

        fun create() = InitConfigConnectionManager()
    }
}
