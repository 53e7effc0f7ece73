/*
 * A click on a recently played game; it carries no list slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

data class RecentlyPlayedGameClickEvent(val gameId: String, val indexInList: Int)
