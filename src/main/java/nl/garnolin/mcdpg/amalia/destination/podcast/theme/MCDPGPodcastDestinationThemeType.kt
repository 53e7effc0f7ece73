/*
 * Two appearance variants that select the podcast destination's colour set.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.theme

enum class MCDPGPodcastDestinationThemeType {
    Light,
    Dark
}
