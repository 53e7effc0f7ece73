package nl.garnolin.mcdpg.amalia.podcastbookmark.model

import androidx.annotation.DrawableRes

/**
 * Texts and icons of the bookmark toggle, for the saved and the not saved state.
 */
data class AmaliaPodcastBookmarkStyling(
    val bookmarkedText: String,
    val unbookmarkedText: String,
    @DrawableRes val bookmarkedImage: Int,
    @DrawableRes val unbookmarkedImage: Int,
)
