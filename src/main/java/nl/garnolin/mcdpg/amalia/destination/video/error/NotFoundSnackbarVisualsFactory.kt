/*
 * Builds not-found snackbar visuals. It maps the content type to an error string key, then
 * resolves that message and a go-back label through the string provider.
 */
package nl.garnolin.mcdpg.amalia.destination.video.error

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

class NotFoundSnackbarVisualsFactory(private val stringProvider: StringProvider) {
    fun create(type: NotFoundSnackbarType): NotFoundSnackbarVisuals {

        val errorStringKey = when (type) {
            NotFoundSnackbarType.Show -> StringKey.Error.VIDEO_SHOW_NOT_FOUND
            NotFoundSnackbarType.Playlist -> StringKey.Error.VIDEO_PLAYLIST_NOT_FOUND
            NotFoundSnackbarType.Production -> StringKey.Error.VIDEO_PRODUCTION_NOT_FOUND
            // Tag has no message of its own and shares the generic page-not-found text with Misc.
            NotFoundSnackbarType.Tag,
            NotFoundSnackbarType.Misc -> StringKey.Error.VIDEO_PAGE_NOT_FOUND
        }

        val message = stringProvider.getString(errorStringKey)
        // The action label is the same for every type.
        val actionLabel = stringProvider.getString(StringKey.ErrorAction.GO_BACK)

        return NotFoundSnackbarVisuals(
            message = message,
            actionLabel = actionLabel
        )
    }
}
