package nl.garnolin.mcdpg.amalia.tracking.player

/** Which player a tracking reducer reports for. */
enum class AmaliaPlayerTrackingReducerType(val origin: String) {
    AudioTracking("AudioPlayer"),
    VideoTracking("VideoPlayer"),
}
