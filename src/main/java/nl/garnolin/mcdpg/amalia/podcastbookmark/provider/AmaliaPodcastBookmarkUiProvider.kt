/*
 * Turns the podcast bookmark settings into the label and image for a bookmark toggle, falling back
 * to localized strings when the settings give no text. Nothing is cached: every property is a
 * getter that reads the settings and string provider again on each access. bookmarkStyling bundles
 * all four values, while getText and getImage pick one of them by bookmark state.
 */
package nl.garnolin.mcdpg.amalia.podcastbookmark.provider

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.podcastbookmark.AmaliaPodcastBookmarkSettings
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.AmaliaPodcastBookmarkStyling

class AmaliaPodcastBookmarkUiProvider(
    private val podcastBookmarkSettings: AmaliaPodcastBookmarkSettings,
    private val stringProvider: StringProvider
) {

    val bookmarkStyling: AmaliaPodcastBookmarkStyling
        get() = AmaliaPodcastBookmarkStyling(
            bookmarkedText = bookmarkedText,
            unbookmarkedText = unbookmarkedText,
            bookmarkedImage = bookmarkedImage,
            unbookmarkedImage = unbookmarkedImage
        )

    /**
     * The bookmarked state shows the remove action, so a null removeBookmarkText in the settings
     * falls back to the REMOVE_BOOKMARK string.
     */
    val bookmarkedText: String
        get() = (podcastBookmarkSettings.removeBookmarkText
            ?: stringProvider.getString(StringKey.PodcastBookmark.REMOVE_BOOKMARK))

    /**
     * The unbookmarked state shows the add action, so a null addBookmarkText falls back to the
     * ADD_BOOKMARK string.
     */
    val unbookmarkedText: String
        get() = (podcastBookmarkSettings.addBookmarkText
            ?: stringProvider.getString(StringKey.PodcastBookmark.ADD_BOOKMARK))

    /**
     * Images have no fallback and come straight from the settings.
     */
    val bookmarkedImage: Int
        get() = podcastBookmarkSettings.removeBookmarkImage

    val unbookmarkedImage: Int
        get() = podcastBookmarkSettings.addBookmarkImage

    /**
     * For example, true gives bookmarkedText (the remove label) and false gives unbookmarkedText.
     */
    fun getText(bookmarked: Boolean) = if (bookmarked) {
        bookmarkedText
    } else {
        unbookmarkedText
    }

    fun getImage(bookmarked: Boolean) = if (bookmarked) {
        bookmarkedImage
    } else {
        unbookmarkedImage
    }
}
