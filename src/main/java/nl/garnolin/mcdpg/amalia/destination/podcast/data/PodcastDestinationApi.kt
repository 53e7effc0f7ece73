/*
 * Builds the v3 podcast endpoints and sends GET requests through the shared HTTP client, with each
 * result typed as an AmaliaResult of a component or a tile list. Paths come from the companion
 * constants: the home request uses the base path, a podcast's episodes use the base path plus its
 * id, further episodes use that path plus /next with page size and offset query parameters, and
 * single episodes use a separate episodes path.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import nl.garnolin.mcdpg.amalia.destination.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class PodcastDestinationApi(
    private val amaliaHttpClient: AmaliaHttpClient,
) {
    suspend fun getHome(): AmaliaResult<Component> =
        amaliaHttpClient.get(
            endpoint = getPodcastHomeEndpoint(),
        )

    /**
     * For example, podcast p1 with page size 15 and offset 15 requests
     * /v3/podcast/podcasts/p1/next with pageSize=15 and offset=15.
     */
    suspend fun getMoreEpisodes(
        podcastId: String,
        itemsOffset: Int,
        pageSize: Int,
    ): AmaliaResult<List<TileComponent>> =
        amaliaHttpClient.get(
            endpoint = getMoreEpisodesEndpoint(podcastId),
        ) {
            urlParameters {
                QUERY_PARAM_PAGE_SIZE with pageSize
                QUERY_PARAM_OFFSET with itemsOffset
            }
        }

    /**
     * Unlike getMoreEpisodes, this request sends only pageSize and no offset parameter.
     */
    suspend fun getPodcastEpisodes(
        podcastId: String,
        pageSize: Int,
    ): AmaliaResult<Component> =
        amaliaHttpClient.get(
            endpoint = getPodcastEpisodesEndpoint(podcastId),
        ) {
            urlParameters {
                QUERY_PARAM_PAGE_SIZE with pageSize
            }
        }

    /** Loads the page of one episode. */
    suspend fun getEpisodePage(episodeId: String): AmaliaResult<Component> =
        amaliaHttpClient.get(
            endpoint = "$EPISODES_PATH/$episodeId",
        )

    internal companion object {
        private const val VERSION: String = "v3"
        private const val BASE_PATH: String = "/$VERSION/podcast/podcasts"
        private const val EPISODES_PATH: String = "/$VERSION/podcast/episodes"
        private const val QUERY_PARAM_PAGE_SIZE = "pageSize"
        private const val QUERY_PARAM_OFFSET = "offset"

        private fun getPodcastHomeEndpoint(): String = BASE_PATH

        private fun getPodcastEpisodesEndpoint(podcastId: String): String = "$BASE_PATH/$podcastId"

        private fun getMoreEpisodesEndpoint(podcastId: String): String = "$BASE_PATH/$podcastId/next"
    }
}
