package nl.garnolin.mcdpg.amalia.mediasession.library

import androidx.media3.session.MediaLibraryService

/**
 * Allows value to be updated simultaneously in classes that hold an instance of it.
 * For example, when creating or destroying a [MediaLibraryService.MediaLibrarySession].
 */
internal class AmaliaMediaLibraryServiceState {
    /**
     * Null while no session exists. All holders share this instance and see the same value.
     */
    var session: MediaLibraryService.MediaLibrarySession? = null
}
