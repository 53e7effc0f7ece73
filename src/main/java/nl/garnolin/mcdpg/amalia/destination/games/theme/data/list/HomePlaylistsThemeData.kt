/*
 * Width fraction and horizontal padding of the home playlists row.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

data class HomePlaylistsThemeData(val dimensions: Dimensions) {
    data class Dimensions(val widthFraction: Float, val horizontalPaddingDp: Int)
}
