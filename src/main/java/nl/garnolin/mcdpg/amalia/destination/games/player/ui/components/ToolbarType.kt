/*
 * Two toolbar presentation variants; no behaviour is attached here.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

internal enum class ToolbarType {
    Default,
    Floating,
}
