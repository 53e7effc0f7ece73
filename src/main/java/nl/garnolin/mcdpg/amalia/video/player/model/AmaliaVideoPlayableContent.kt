package nl.garnolin.mcdpg.amalia.video.player.model

/** What the player streams: a video with its optional pre-roll ad tag, or an ad alone. */
sealed interface AmaliaVideoPlayableContent {
    val url: String

    data class Video(override val url: String, val adTagUrl: String? = null) : AmaliaVideoPlayableContent

    data class Ad(override val url: String) : AmaliaVideoPlayableContent
}
