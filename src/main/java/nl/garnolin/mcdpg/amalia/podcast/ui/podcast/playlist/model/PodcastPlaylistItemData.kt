package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.podcast.ui.R

/** One episode row of the playlist embed: its texts, how far it was heard and whether it plays now. */
data class PodcastPlaylistItemData(
    val id: String,
    val title: String,
    val subtitle: String,
    val isPremium: Boolean,
    @DrawableRes val premiumResId: Int,
    val playState: PlayState = PlayState.Stopped,
    val progressFraction: Float = 0f,
) {
    enum class PlayState { Stopped, Loading, Paused, Playing }
}

/** A row for the previews. */
internal object MockPodcastPlaylistItemData {
    val default = PodcastPlaylistItemData("1", "Aflevering 1", "16 december", false, R.drawable.mcdpg_podcast_premium_label, progressFraction = 0.3f)
}
