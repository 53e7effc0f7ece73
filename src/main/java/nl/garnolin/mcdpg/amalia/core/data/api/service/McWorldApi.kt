/*
 * Declares the Retrofit endpoints for podcast episodes and playlists, embed video info, two kinds
 * of recommendations and the SDK config. Each method only builds a Call; nothing is sent until the
 * caller executes or enqueues it. The recommendation calls send account and device ids as headers,
 * and Retrofit leaves out a header whose value is null.
 */
package nl.garnolin.mcdpg.amalia.core.data.api.service

import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.NewsRecommendations
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.podcast.data.model.PodcastPlaylist
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface McWorldApi {
    /**
     * The leading slash makes each path resolve from the host root, dropping any path in the base
     * URL.
     */
    @GET("/v3/podcast/podcast_episodes/{id}")
    fun getPodcastEpisode(
        @Path("id") id: String
    ): Call<MyChannelsPodcastEpisode>

    @GET("/v3/podcast/programs/{program}/playlists/{playlist}")
    fun getPodcastPlaylist(
        @Path("program") program: String,
        @Path("playlist") playlist: String
    ): Call<PodcastPlaylist>

    /**
     * Type and id fill the path, and options is sent as the query parameter named options.
     */
    @GET("/v1/embed/{type}/{id}")
    fun getVideoInfo(
        @Path("type") type: String,
        @Path("id") id: String,
        @Query("options") options: String,
    ): Call<ProductionInfo>

    /**
     * The recommender query parameter is fixed in the template, so every call sends the same
     * value.
     */
    @GET("/v1/embed/{type}/{id}/recommendations?recommender=avidci")
    fun getEmbedRecommendations(
        @Path("type") type: String,
        @Path("id") id: String,
        @Header(Headers.ACCOUNT_ID) accountId: String?,
        @Header(Headers.DEVICE_ID) deviceId: String
    ): Call<Recommendations>

    @GET("/v2/news/productions/{id}/recommendations")
    fun getNewsProductionsRecommendations(
        @Path("id") id: String,
        @Header(Headers.ACCOUNT_ID) accountId: String?,
        @Header(Headers.DEVICE_ID) deviceId: String
    ): Call<NewsRecommendations>

    @GET("/v1/amalia/config")
    fun getConfig(): Call<AmaliaConfig>

    /**
     * These must be compile-time constants to be used inside the header annotations above.
     */
    object Headers {
        const val ACCOUNT_ID: String = "x-mychannels-account-id"
        const val DEVICE_ID: String = "x-mychannels-device-id"
    }
}
