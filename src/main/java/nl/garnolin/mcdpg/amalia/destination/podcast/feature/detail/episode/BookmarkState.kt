/*
 * Sealed states for a bookmark control: disabled, or enabled and loading, unknown, or known.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.episode

import nl.garnolin.mcdpg.amalia.podcastbookmark.model.AmaliaPodcastBookmarkStyling

sealed interface BookmarkState {

    object Disabled : BookmarkState

    sealed interface Enabled : BookmarkState {

        object Loading : Enabled

        object Unknown : Enabled

        /**
         * Only this state carries the flag and the styling needed to draw the control.
         */
        data class Known(
            val isBookmarked: Boolean,
            val styling: AmaliaPodcastBookmarkStyling,
        ) : Enabled
    }
}
