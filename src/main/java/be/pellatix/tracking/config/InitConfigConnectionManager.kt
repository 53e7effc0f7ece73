/*
 * Fetches the init config for one platform and environment on the IO dispatcher, sending the API
 * key as a header, and decodes a 200 answer. Any other status, a network error or a decode error
 * gives null. Callers cannot tell these cases apart.
 */
package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.advertising.SdkEndpoints
import be.pellatix.android.news.mobilehln.R
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.serialization.json.Json

/**
 * Fetches the init config from the config service (base URL: ads_sdk_config_base_url, see
 * [SdkEndpoints]). Any failure gives null.
 */
class InitConfigConnectionManager(private val json: Json) {

    suspend fun fetchConfig(context: Context, platform: Platform, environment: Environment, apiKey: String): InitConfigResponse? =
        runInterruptible(Dispatchers.IO) {
            try {
                val base = SdkEndpoints.baseUrl(context, R.string.ads_sdk_config_base_url)
                // A base of "x/" with TABLET and STAGING gives
                // "x/tracking/android-tablet/staging.json".
                val connection = URL("${base.trimEnd('/')}/tracking/${platform.id}/${environment.id}.json")
                    .openConnection() as HttpURLConnection
                connection.setRequestProperty("x-api-key", apiKey)
                try {
                    // Only 200 is accepted; other 2xx codes also give null.
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) null
                    else json.decodeFromString<InitConfigResponse>(connection.inputStream.bufferedReader().readText())
                } finally {
                    // Disconnect runs on success, on a non-200 code and on a decode failure alike.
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
