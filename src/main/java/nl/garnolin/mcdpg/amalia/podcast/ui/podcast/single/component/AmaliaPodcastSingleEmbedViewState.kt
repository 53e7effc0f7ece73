package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.annotation.DrawableRes

/**
 * What the single-episode podcast embed shows: the episode, its playback and seekbar (positions in
 * milliseconds) and, when the Bookmark feature is on, its bookmark button.
 */
data class AmaliaPodcastSingleEmbedViewState(
    val liveIndicatorText: String,
    @DrawableRes val premiumIcon: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val isLive: Boolean = false,
    val isPremium: Boolean = false,
    val isPlaying: Boolean = false,
    val isBuffering: Boolean = false,
    val isAuthGateLoading: Boolean = false,
    val isFinished: Boolean = false,
    val position: Long = 0,
    val duration: Long = 0,
    val seekbar: Seekbar = Seekbar(),
    val bookmarkState: BookmarkState? = null,
) {
    data class Seekbar(
        val maxDuration: Float = 0f,
        val position: Long = 0,
        val bufferedProgress: Float = 0f,
        val isSeekable: Boolean = false,
        val isEnabled: Boolean = false,
    )

    data class BookmarkState(
        val isBookmarked: Boolean,
        @DrawableRes val image: Int,
        val text: String,
    )
}
