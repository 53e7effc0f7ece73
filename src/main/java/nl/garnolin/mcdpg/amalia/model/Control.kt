package nl.garnolin.mcdpg.amalia.model

/**
 * A player control the user used, as the player UIs report it to the state machine's listeners.
 */
enum class Control {
    Play, Pause, Forward, Rewind, PlaybackSpeed, SeekStart, SeekRelease,
    FullscreenEnter, FullscreenExit, NotificationPlay, NotificationPause, NotificationDismiss
}
