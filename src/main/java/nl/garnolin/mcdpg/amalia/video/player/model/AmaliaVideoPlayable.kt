package nl.garnolin.mcdpg.amalia.video.player.model

/** One video ready to play, resolved from an intent. */
data class AmaliaVideoPlayable(
    val key: String,
    val mediaId: String,
    val playableContent: AmaliaVideoPlayableContent,
    val playbackOptions: MCDPGVideoPlaybackOptions = MCDPGVideoPlaybackOptions(),
    val trackingParameters: AmaliaVideoTrackingParameters = AmaliaVideoTrackingParameters(),
    val production: AmaliaVideoProduction? = null,
    val skinType: AmaliaVideoSkinType = AmaliaVideoSkinType.BRAND,
    val isLive: Boolean = false,
) {
    /** One player exists per playable id, so the same intent key reuses its player. */
    val playableId: String
        get() = getId(key)
    val authLevel: AmaliaVideoAuthLevel
        get() = production?.authLevel ?: AmaliaVideoAuthLevel.FREE
    val title: String?
        get() = production?.title
    val imageUrl: String?
        get() = production?.imageUrl
    val duration: Long?
        get() = production?.durationMs

    companion object {
        fun getId(key: String): String = "video:$key"
    }
}
