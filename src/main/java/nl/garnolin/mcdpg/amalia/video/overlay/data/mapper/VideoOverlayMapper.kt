/*
 * Turns the recommendations response into the overlay's list, with one entry per production in the
 * response's order. An entry is marked as playing only when its id equals playingId, so no entry
 * is marked if that id is absent, and every entry is marked if duplicates share it. An image is
 * wrapped only when the production has one, and share info is built only when the production has a
 * url.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.data.mapper

import nl.garnolin.mcdpg.amalia.model.NewsRecommendations
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.video.overlay.data.model.AmaliaRecommendation

class VideoOverlayMapper {
    /** The recommended productions in their order, the one with [playingId] marked as playing. */
    fun map(recommendations: NewsRecommendations, playingId: String): List<AmaliaRecommendation> =
        recommendations.productions.map { info ->
            val production = info.production
            // Share info reuses the production's title with its url, so a production without a url
            // cannot be shared.
            AmaliaRecommendation(
                productionId = production.id,
                title = production.title,
                duration = production.duration,
                image = production.image?.let(AmaliaRecommendation::Image),
                isPlaying = production.id == playingId,
                shareInfo = production.url?.let { ShareInfo(production.title, it) },
            )
        }
}
