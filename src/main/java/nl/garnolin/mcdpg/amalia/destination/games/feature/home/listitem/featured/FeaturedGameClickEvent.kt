/*
 * A click on a game in a featured list, with that list's slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

data class FeaturedGameClickEvent(val gameId: String, val indexInList: Int, val featuredListSlug: String)
