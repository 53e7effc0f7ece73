/*
 * Enumerates five kinds of not-found snackbar, from Show to Misc.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.error

enum class NotFoundSnackbarType {
    Show,
    Playlist,
    Tag,
    Production,
    Misc
}
