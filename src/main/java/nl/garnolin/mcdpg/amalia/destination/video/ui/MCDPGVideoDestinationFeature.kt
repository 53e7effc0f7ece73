/*
 * Features returned as a set by the module's featureProvider, which is empty by default.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui

enum class MCDPGVideoDestinationFeature {
    LIVE_SPORT,
    FAVOURITES,
    MODERN_PLAYER,
    PUSH_NOTIFICATIONS
}
