/*
 * Fetches the brand's video ad settings with a GET on a path built from the SDK's brand setting.
 * Decoding and errors are left to the HTTP client, whose result comes back as it is.
 */
package nl.garnolin.mcdpg.amalia.video.player.ad

import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class AdSettingsApi(private val httpClient: AmaliaHttpClient, private val settings: AmaliaSdkSettings) {
    suspend fun getAdSettings(): AmaliaResult<AdSettings> = httpClient.get("video/settings/${settings.brand}")
}
