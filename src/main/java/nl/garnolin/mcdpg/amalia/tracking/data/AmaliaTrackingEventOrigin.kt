package nl.garnolin.mcdpg.amalia.tracking.data

/**
 * The part of the SDK a tracking event comes from; sent by its name.
 */
enum class AmaliaTrackingEventOrigin {
    AudioPlayer,
    GameOverlay,
    PodcastDestination,
    VideoDestination,
    VideoOverlay,
    Undefined,
}
