package nl.garnolin.mcdpg.amalia.player.modern.audio.model

/**
 * An audio item a player can play (a podcast episode, a radio stream or an article read aloud),
 * with what the players and the notification show of it.
 */
data class AmaliaAudioPlayable(
    val mediaId: String,
    val url: String,
    val title: String,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val publicationTimestamp: Long? = null,
    val isLive: Boolean = false,
    val isPremium: Boolean = false,
    val trackingParameters: AmaliaAudioTrackingParameters? = null,
)
