/*
 * Sends one article-audio resolver event to the dispatcher per onInit or onError call, each
 * carrying the session's tracking parameters. onInit must come first because it stores the
 * publication id that later events read.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.tracking

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

/** Reports the fetch of an article's audio (its start and its failure) to the host's tracking observers. */
class AmaliaArticleAudioResolverTracking(
    private val trackingParameters: AmaliaAudioTrackingParameters,
    private val dispatcher: MCDPGTrackingDispatcher,
) {
    /**
     * Stays null until onInit, so an earlier onError reports media_id as null.
     */
    private var publicationId: String? = null

    fun onInit(publicationId: String) {
        this.publicationId = publicationId
        dispatch("init", null)
    }

    /**
     * Sends the exception message, or the class simple name when the message is null. simpleName
     * can itself be null, leaving error null.
     */
    fun onError(throwable: Throwable) = dispatch("error", throwable.message ?: throwable::class.simpleName)

    private fun dispatch(origin: String, error: String?) {
        val parameters = mapOf(
            "media_id" to publicationId,
            "session_id" to trackingParameters.sessionId,
            "starting_method" to trackingParameters.startingMethod.name,
            "playback_mode" to trackingParameters.playerPlaybackMode.name,
            "error" to error,
        )
        dispatcher.dispatch(MCDPGTrackingEvent("article_audio_resolver", "Resolver", origin, parameters))
    }

    /**
     * Holds the shared dispatcher, so each create call returns a new tracker with its own
     * publicationId.
     */
    class Factory(private val dispatcher: MCDPGTrackingDispatcher) {
        fun create(trackingParameters: AmaliaAudioTrackingParameters) = AmaliaArticleAudioResolverTracking(trackingParameters, dispatcher)
    }
}
