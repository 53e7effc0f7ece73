package nl.garnolin.mcdpg.amalia.video.overlay.data.model

import nl.garnolin.mcdpg.amalia.model.ShareInfo

/** One video in the overlay's list; [isPlaying] marks the one in the player. */
data class AmaliaRecommendation(
    val productionId: String,
    val title: String,
    val duration: Long,
    val image: Image?,
    val isPlaying: Boolean,
    val shareInfo: ShareInfo?,
) {
    data class Image(val url: String) {
        fun buildUrl(): String = url
    }
}
