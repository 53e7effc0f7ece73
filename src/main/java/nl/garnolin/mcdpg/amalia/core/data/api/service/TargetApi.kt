/*
 * Declares Retrofit POST calls for video and game targeting tags and for ad settings. The tag
 * endpoints and the brand default to values worked out in the companion from AmaliaSdkSettings,
 * which is fetched from Koin on first use. A Koin instance must therefore be set up before any
 * call that relies on these defaults.
 */
package nl.garnolin.mcdpg.amalia.core.data.api.service

import nl.garnolin.mcdpg.amalia.core.data.api.JsonRequestBody
import nl.garnolin.mcdpg.amalia.core.data.api.service.dto.AdSettingsRequestDTO
import nl.garnolin.mcdpg.amalia.core.data.api.service.dto.AdSettingsResultDTO
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The Target API service.
 */
@Suppress("kDoc")
interface TargetApi {

    /**
     * Get a video tag.
     *
     * [AmaliaSdkSettings.brand] specifies which enriching endpoint to use.
     */
    @POST("{endpoint}")
    fun getVideoTag(
        @Body body: JsonRequestBody,
        @Path(value = "endpoint", encoded = true) endpoint: String = getEnrichedEndpoint("video")
    ): Call<Ad.Target>

    /**
     * Get a game tag.
     *
     * [AmaliaSdkSettings.brand] specifies which enriching endpoint to use.
     */
    @POST("{endpoint}")
    fun getGameTag(
        @Body body: JsonRequestBody,
        @Path(value = "endpoint", encoded = true) endpoint: String = getEnrichedEndpoint("games")
    ): Call<Ad.Target>

    /**
     * Brand is URL-encoded as one path segment, and by default the body is a fresh request DTO.
     */
    @POST("/video/settings/{brand}")
    fun getAdSettings(
        @Path("brand") brand: String = TargetApi.brand,
        @Body dto: AdSettingsRequestDTO = AdSettingsRequestDTO(),
    ): Call<AdSettingsResultDTO>

    companion object {
        // Both placeholders are filled by getEnrichedEndpoint.
        private const val ENDPOINT = "/{type}/{profile}"

        // The lazy lookup reaches Koin only on first access, then caches the settings for the
        // process.
        private val sdkSettings: AmaliaSdkSettings by lazy {
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaSdkSettings>()
        }

        private val brand: String by lazy {
            sdkSettings.brand
        }

        // With brand "abc", type "video" gives "/video/abc", and the encoded path keeps its
        // slashes as separators.
        fun getEnrichedEndpoint(type: String) = ENDPOINT
            .replace("{profile}", brand)
            .replace("{type}", type)
    }
}
