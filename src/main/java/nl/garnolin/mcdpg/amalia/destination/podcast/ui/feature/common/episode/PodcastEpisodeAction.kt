/*
 * Describes the actions a podcast episode can offer as a closed family of types. Each action pairs
 * a string key label with a click callback that the caller supplies. Text variants carry only a
 * label. Button variants also give a drawable icon and a fixed tag string for finding the view in
 * UI tests.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R

internal sealed interface PodcastEpisodeAction {

    val label: StringKey
    val onClick: () -> Unit

    /**
     * Text variants have a label and a callback but no icon or test tag.
     */
    sealed class Text(override val onClick: () -> Unit) : PodcastEpisodeAction {

        data class OpenSeries(override val onClick: () -> Unit) : Text(onClick) {
            override val label = StringKey.Destination.Podcast.Common.OptionOpenPodcast
        }

        /**
         * This uses the same label key as Button.RemoveBookmark, so the two are told apart only by
         * their type.
         */
        data class RemoveBookmark(override val onClick: () -> Unit) : Text(onClick) {
            override val label = StringKey.Common.ContentDescription.Bookmark.Remove
        }

        data class ResetProgress(override val onClick: () -> Unit) : Text(onClick) {
            override val label = StringKey.Destination.Podcast.Common.OptionResetProgress
        }
    }

    /**
     * Buttons add an icon resource and a test tag to the label and callback.
     */
    interface Button : PodcastEpisodeAction {
        val iconRes: Int
        val testTag: String

        data class AddBookmark(override val onClick: () -> Unit) : Button {
            override val iconRes = R.drawable.mcdpg_ic_podcast_bookmark_add
            override val label = StringKey.Common.ContentDescription.Bookmark.Add
            override val testTag = "AddBookmarkButton"
        }

        data class RemoveBookmark(override val onClick: () -> Unit) : Button {
            override val iconRes = R.drawable.mcdpg_ic_podcast_bookmark_saved
            override val label = StringKey.Common.ContentDescription.Bookmark.Remove
            override val testTag = "RemoveBookmarkButton"
        }

        data class Share(override val onClick: () -> Unit) : Button {
            override val iconRes = R.drawable.mcdpg_ic_share
            override val label = StringKey.Common.ContentDescription.Share
            override val testTag = "ShareButton"
        }
    }
}
