package nl.garnolin.mcdpg.amalia.video.player.tracking

/** Parameters the host adds to every video tracking event, such as the page the player is on. */
class VideoPlayerTrackingParamsProvider {
    var params: Map<String, Any?> = emptyMap()
}
