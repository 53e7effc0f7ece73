/*
 * The productions recommended for a video, together with the recommendation set's id.
 */
package nl.garnolin.mcdpg.amalia.video.modern.data.model

import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoProduction

data class AmaliaVideoRecommendations(val recommendationId: String, val productions: List<AmaliaVideoProduction>)
