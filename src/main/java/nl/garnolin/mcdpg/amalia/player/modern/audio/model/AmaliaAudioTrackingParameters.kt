package nl.garnolin.mcdpg.amalia.player.modern.audio.model

/** What the tracking of one playback session adds to its events. */
data class AmaliaAudioTrackingParameters(
    val sessionId: String,
    val startingMethod: StartingMethod,
    val playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
) {
    enum class StartingMethod { ClickToPlay, AutoPlay, AutoPlayNext }
}
