/*
 * Kinds of missing content; each selects a not-found message in the factory.
 */
package nl.garnolin.mcdpg.amalia.destination.video.error

enum class NotFoundSnackbarType {
    Show, Playlist, Tag, Production, Misc
}
