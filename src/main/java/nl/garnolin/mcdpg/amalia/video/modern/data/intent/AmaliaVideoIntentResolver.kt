/*
 * Turns each kind of video intent into an AmaliaVideoIntentResult. URL intents become playables at
 * once. Embed, production id and playlist production intents fetch the production from the
 * repository, take its first stream and ad tag, and add the production details and live flag.
 * Repository failures become SDK video exceptions.
 */
package nl.garnolin.mcdpg.amalia.video.modern.data.intent

import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.modern.data.repository.AmaliaVideoRepository
import nl.garnolin.mcdpg.amalia.video.modern.data.repository.toVideoProduction
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayableContent

/** Turns an intent into a playable: a URL as it is, a production by fetching it. */
internal class AmaliaVideoIntentResolver(private val repository: AmaliaVideoRepository) {

    /**
     * The when covers every subtype of the sealed intent, so a new subtype needs a branch here.
     * URL intents use the URL as their media id and never touch the network.
     */
    suspend fun resolve(intent: AmaliaVideoIntent): AmaliaVideoIntentResult = when (intent) {
        is AmaliaVideoIntent.UrlIntent ->
            AmaliaVideoIntentResult.Success(intent.toPlayable(intent.url, AmaliaVideoPlayableContent.Video(intent.url)))
        is AmaliaVideoIntent.EmbedIntent -> resolveProduction(intent, intent.productionId)
        is AmaliaVideoIntent.ProductionIdIntent -> resolveProduction(intent, intent.productionId)
        is AmaliaVideoIntent.ProductionIntent -> resolveProduction(intent, intent.playlistItem)
    }

    private suspend fun resolveProduction(intent: AmaliaVideoIntent, productionId: String): AmaliaVideoIntentResult =
        when (val result = repository.getProduction(productionId)) {
            is AmaliaResult.Success -> {
                val production = result.value
                // The first stream plays; a production without one can't play.
                val stream = production.streams.firstOrNull()
                    ?: return AmaliaVideoIntentResult.Failure(AmaliaVideoNoStreamsException())
                // The production and live flag are added through copy, because toPlayable sets
                // only the fields every intent shares.
                AmaliaVideoIntentResult.Success(
                    intent.toPlayable(productionId, AmaliaVideoPlayableContent.Video(stream, production.adTagUrl)).copy(
                        production = production.toVideoProduction(),
                        isLive = production.isLive,
                    ),
                )
            }
            is AmaliaResult.Failure -> AmaliaVideoIntentResult.Failure(result.e.toVideoException())
        }

    /**
     * Key, options and tracking all come from the intent, so resolving the same intent twice gives
     * the same key.
     */
    private fun AmaliaVideoIntent.toPlayable(mediaId: String, content: AmaliaVideoPlayableContent) = AmaliaVideoPlayable(
        key = key,
        mediaId = mediaId,
        playableContent = content,
        playbackOptions = options,
        trackingParameters = trackingParameters,
    )

    /**
     * SDK exceptions pass through unchanged and HTTP errors keep their status code; every other
     * failure is reported as a network exception.
     */
    private fun Throwable.toVideoException(): AmaliaException = when (this) {
        is AmaliaException -> this
        is AmaliaNetworkException.HttpError -> AmaliaVideoApiException(code)
        else -> AmaliaVideoNetworkException()
    }
}
