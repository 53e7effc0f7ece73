/*
 * Fetches configuration, recommendations, podcast, production and ad data from three Retrofit
 * services supplied by RetrofitFactory, and returns each response wrapped in a ResultWrapper.
 * Every public method is a suspend function that passes its request to safeApiCall with the same
 * ioDispatcher and monitor, so all calls are wrapped alike. The service interfaces and the core
 * module are resolved lazily on first use. The core module supplies the ad-tag logging flag and
 * the default Omny Studio organisation. The ad-tag methods turn a map body into JSON with
 * AmaliaGson before sending it.
 */
package nl.garnolin.mcdpg.amalia.core.data.repo

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.core.data.api.AmaliaGson
import nl.garnolin.mcdpg.amalia.core.data.api.JsonRequestBody
import nl.garnolin.mcdpg.amalia.core.data.api.call.safeApiCall
import nl.garnolin.mcdpg.amalia.core.data.api.client.RetrofitFactory
import nl.garnolin.mcdpg.amalia.core.data.api.service.McWorldApi
import nl.garnolin.mcdpg.amalia.core.data.api.service.OmnyStudioApi
import nl.garnolin.mcdpg.amalia.core.data.api.service.TargetApi
import nl.garnolin.mcdpg.amalia.core.data.api.service.dto.AdSettingsResultDTO
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Clips
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.NewsRecommendations
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.podcast.data.model.PodcastPlaylist
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import retrofit2.Response

class AmaliaRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val retrofitFactory: RetrofitFactory,
    private val deviceIdProvider: AmaliaDeviceIdProvider,
    private val monitor: Monitor,
) {
    /**
     * Looked up in the SDK's module registry on first access. If no AmaliaCoreModule is
     * registered, error() throws IllegalStateException there, and since a lazy value is not stored
     * after its initializer throws, the next access tries the lookup again.
     */
    private val module: AmaliaCoreModule by lazy {
        (AmaliaSdkRegistry
            .getInstance()
            .moduleRegistry
            .get(AmaliaCoreModule::class) ?: error("No module registered for ${AmaliaCoreModule::class}")) as AmaliaCoreModule
    }
    /**
     * Each service is taken from RetrofitFactory only when a method first needs it, then reused
     * for the life of this repository.
     */
    private val mcWorldApi: McWorldApi by lazy {
        retrofitFactory.mcWorld
    }
    private val targetAdApi: TargetApi by lazy {
        retrofitFactory.target
    }
    private val omnyStudioApi: OmnyStudioApi by lazy {
        retrofitFactory.omny
    }

    suspend fun getConfig(): ResultWrapper<Response<AmaliaConfig>> =
        safeApiCall(ioDispatcher, monitor) { mcWorldApi.getConfig() }

    /**
     * The device ID is read inside the request block, so each call sends the value the provider
     * holds at that moment.
     */
    suspend fun getEmbedRecommendations(
        type: String,
        id: String,
        userId: String? = null,
    ): ResultWrapper<Response<Recommendations>> =
        safeApiCall(ioDispatcher, monitor) { mcWorldApi.getEmbedRecommendations(type, id, userId, deviceIdProvider.deviceId) }

    suspend fun getNewsProductionsRecommendations(
        id: String,
        userId: String? = null,
    ): ResultWrapper<Response<NewsRecommendations>> =
        safeApiCall(ioDispatcher, monitor) { mcWorldApi.getNewsProductionsRecommendations(id, userId, deviceIdProvider.deviceId) }

    suspend fun getMyChannelsPodcastEpisode(id: String): ResultWrapper<Response<MyChannelsPodcastEpisode>> =
        safeApiCall(ioDispatcher, monitor) { mcWorldApi.getPodcastEpisode(id) }

    suspend fun getPodcastPlaylist(program: String, playlist: String): ResultWrapper<Response<PodcastPlaylist>> =
        safeApiCall(ioDispatcher, monitor) { mcWorldApi.getPodcastPlaylist(program, playlist) }

    /**
     * The logging flag is read through module before safeApiCall runs, so a missing core module
     * throws here rather than inside the wrapped call.
     */
    suspend fun getGameAdTag(requestBody: HashMap<String, Any>): ResultWrapper<Response<Ad.Target>> {
        if (module.settings.logging.adTagsEnabled) {
            log("[AdTagEnrichment] START Request Body START")
            requestBody.forEach { (key, value) -> log("[AdTagEnrichment] Key: $key Value: $value") }
            log("[AdTagEnrichment] END Request Body END")
        }

        return safeApiCall(ioDispatcher, monitor) {
            // Serialising inside the block makes the JSON conversion part of the wrapped call,
            // like the request itself; for example, a map of "page" to 2 is sent as {"page":2}.
            val json = AmaliaGson.gson.toJson(requestBody)
            targetAdApi.getGameTag(JsonRequestBody(json))
        }
    }

    /**
     * Follows the same logging and JSON path as getGameAdTag; only the TargetApi endpoint differs.
     */
    suspend fun getVideoAdTag(requestBody: HashMap<String, Any>): ResultWrapper<Response<Ad.Target>> {
        if (module.settings.logging.adTagsEnabled) {
            log("[AdTagEnrichment] START Request Body START")
            requestBody.forEach { (key, value) -> log("[AdTagEnrichment] Key: $key Value: $value") }
            log("[AdTagEnrichment] END Request Body END")
        }

        return safeApiCall(ioDispatcher, monitor) {
            val json = AmaliaGson.gson.toJson(requestBody)
            targetAdApi.getVideoTag(JsonRequestBody(json))
        }
    }

    suspend fun getAdSettings(): ResultWrapper<Response<AdSettingsResultDTO>> =
        safeApiCall(ioDispatcher, monitor) { targetAdApi.getAdSettings() }

    /**
     * The only mcWorld request here that takes playback options; they are converted with toTufTuf
     * before being passed to getVideoInfo.
     */
    suspend fun getProductionInfo(
        type: String,
        id: String,
        options: PlaybackOptions,
    ): ResultWrapper<Response<ProductionInfo>> =
        safeApiCall(ioDispatcher, monitor) { mcWorldApi.getVideoInfo(type, id, options.toTufTuf()) }

    /**
     * The org default is evaluated on each call, outside safeApiCall, so it reads the current
     * module settings and needs the core module to be registered.
     */
    suspend fun getPodcastClip(
        clipId: String,
        org: String = module.settings.omnyStudioOrganisation,
    ): ResultWrapper<Response<Clip>> = safeApiCall(ioDispatcher, monitor) { omnyStudioApi.getClipsDetails(org, clipId) }

    /**
     * Because org comes first with a default and playlistId has none, callers who want the default
     * org must name the argument, as in getPodcastPlaylistClips(playlistId = "x").
     */
    suspend fun getPodcastPlaylistClips(
        org: String = module.settings.omnyStudioOrganisation,
        playlistId: String,
    ): ResultWrapper<Response<Clips>> = safeApiCall(ioDispatcher, monitor) { omnyStudioApi.getPlaylistClips(org, playlistId) }
}
