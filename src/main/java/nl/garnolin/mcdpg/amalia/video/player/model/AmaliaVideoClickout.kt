package nl.garnolin.mcdpg.amalia.video.player.model

/** A link shown over the video from [startMs] on. */
data class AmaliaVideoClickout(val title: String, val url: String, val startMs: Long)
