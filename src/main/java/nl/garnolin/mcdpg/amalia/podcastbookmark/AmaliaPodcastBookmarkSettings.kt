/*
 * Holds the icons and labels for the add-bookmark and remove-bookmark states, filled in through a
 * DSL builder.
 */
package nl.garnolin.mcdpg.amalia.podcastbookmark

import nl.garnolin.mcdpg.amalia.podcastbookmark.R
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

class AmaliaPodcastBookmarkSettings(
    val addBookmarkImage: Int,
    val addBookmarkText: String?,
    val removeBookmarkImage: Int,
    val removeBookmarkText: String?,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        /**
         * Both labels default to null unless the caller sets them.
         */
        var addBookmarkText: String? = null
        var removeBookmarkText: String? = null
        /**
         * The images are drawable resource IDs and default to the library's own add and saved
         * bookmark icons.
         */
        var addBookmarkImage = R.drawable.mcdpg_ic_podcast_bookmark_add
        var removeBookmarkImage = R.drawable.mcdpg_ic_podcast_bookmark_saved

        /**
         * Copies the builder's current values, so changing the builder afterwards doesn't affect
         * settings that are already built.
         */
        fun build(): AmaliaPodcastBookmarkSettings = AmaliaPodcastBookmarkSettings(
            addBookmarkImage = addBookmarkImage,
            addBookmarkText = addBookmarkText,
            removeBookmarkImage = removeBookmarkImage,
            removeBookmarkText = removeBookmarkText,
        )
    }
}
