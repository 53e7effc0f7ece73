/*
 * Mountpoint value that the module passes to videoDestinationModules when building its Koin
 * modules.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui

enum class MCDPGVideoDestinationType {
    PLAY,
    VIDEOS
}
