/*
 * A click on a game in a playlist, with that playlist's slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

data class PlaylistsGameClickEvent(val gameId: String, val indexInList: Int, val playlistSlug: String)
