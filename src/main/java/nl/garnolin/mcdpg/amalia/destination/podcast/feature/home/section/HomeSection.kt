/*
 * Turns one home-screen section into entries of the enclosing lazy list and hands the screen's
 * click and remove callbacks to the composable that draws that section. Highlight,
 * continue-listening, episode and my-list sections each become exactly one list item. Album
 * sections add their own entries instead. The callbacks are passed on unchanged, so the ids and
 * section indexes they report come from the section composables.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.foundation.lazy.LazyListScope

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.album.PodcastAlbumSection
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.ContinueListeningSection
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.episode.EpisodeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.highlight.PodcastHighlightSection
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.mylist.MyListTouchPoint

/**
 * Adds the list entries for one home section to the enclosing lazy list; the column count is passed
 * on only to album sections here.
 */
internal fun LazyListScope.HomeSection(
    section: HomeSectionData,
    onPodcastHighlightClick: (podcastId: String, sectionIndex: Int) -> Unit,
    onPodcastAlbumClick: (podcastId: String, sectionIndex: Int) -> Unit,
    onEpisodeClick: (episodeGUID: String, sectionIndex: Int) -> Unit,
    onMyListClick: () -> Unit,
    onContinueListeningItemClick: (podcastId: String, sectionIndex: Int) -> Unit,
    onContinueListeningItemRemove: (podcastId: String) -> Unit,
    episodeColumnCount: Int,
) {
    // Each branch smart-casts section to its subtype, so every callee receives the concrete
    // section type rather than the base type.
    when (section) {
        is HomeSectionData.PodcastHighlight ->
            item {
                // A highlight click hands the podcast id and the section index straight to the
                // caller's handler.
                PodcastHighlightSection(
                    section = section,
                    onPodcastClick = onPodcastHighlightClick,
                )
            }
        is HomeSectionData.ContinueListening ->
            item {
                // Continue listening is the only section given two callbacks: a click reports the
                // podcast id and section index, while a removal reports only the podcast id.
                ContinueListeningSection(
                    section = section,
                    onItemClick = onContinueListeningItemClick,
                    onItemRemove = onContinueListeningItemRemove,
                )
            }
        is HomeSectionData.Episode ->
            item {
                // Episode clicks identify the episode by its GUID, not by a podcast id.
                EpisodeSection(
                    section = section,
                    onEpisodeClick = onEpisodeClick,
                )
            }
        // Album sections add their own items to the list instead of a single item
        is HomeSectionData.PodcastAlbum ->
            PodcastAlbumSection(
                section = section,
                columnCount = episodeColumnCount,
                onPodcastClick = onPodcastAlbumClick,
            )
        is HomeSectionData.MyList ->
            item {
                // From its section this item uses only the notification text, and its click passes
                // no arguments, so no section index is reported.
                MyListTouchPoint(
                    onClick = onMyListClick,
                    notificationText = section.notificationText,
                )
            }
    }
}
