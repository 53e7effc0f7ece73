package be.pellatix.advertising.banner.config

import android.content.Context
import be.pellatix.advertising.SdkEndpoints
import be.pellatix.advertising.banner.Environment
import be.pellatix.android.news.mobilehln.R
import http.HttpClient
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import logging.Logger

/**
 * Fetches the banner SDK's init config (base URL: ads_sdk_config_base_url, see [SdkEndpoints]);
 * a failure or a timeout gives null.
 */
class ConnectionManager(
    private val timeoutMillis: Long,
    private val json: Json,
    private val httpClient: HttpClient = HttpClient.default(),
) {
    suspend fun fetch(context: Context, platform: Platform, environment: Environment, apiKey: String): InitConfigResponse? =
        withTimeoutOrNull(timeoutMillis) {
            try {
                val base = SdkEndpoints.baseUrl(context, R.string.ads_sdk_config_base_url).trimEnd('/')
                httpClient.get("$base/banner/${platform.id}/${environment.id}.json?apiKey=$apiKey", timeoutMillis)
                    ?.let { json.decodeFromString<InitConfigResponse>(it) }
            } catch (e: Exception) {
                Logger.error("init config not fetched", e)
                null
            }
        }

    companion object {
        fun instance(timeoutMillis: Long, json: Json) = ConnectionManager(timeoutMillis, json)
    }
}
