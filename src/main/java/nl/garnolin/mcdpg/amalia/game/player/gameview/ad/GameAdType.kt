/*
 * Ad kinds, each paired with the string held in value.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

internal enum class GameAdType(val value: String) {
    Rewarded("reward"),
    Preroll("preroll")
}
