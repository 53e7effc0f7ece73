/*
 * Builds the podcast home screen's section list as a flow. The API sections are fetched once per
 * call. Without bookmarks they are emitted once. With bookmarks, each bookmark state is turned
 * into a My List section carrying a count badge, and that section is put in front of the API
 * sections.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.podcastbookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.MCDPGPodcastBookmarkListState
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class ObservePodcastDestinationHomeSectionsUseCase(
    private val getApiHomeSections: GetPodcastDestinationApiHomeSectionsUseCase,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
) {
    suspend operator fun invoke(withBookmarks: Boolean): Flow<AmaliaResult<List<HomeSectionData>>> {
        // Runs eagerly, before the flow is returned, so every later bookmark emission reuses this
        // single API result instead of fetching again.
        val apiHomeSections = getApiHomeSections()
        if (!withBookmarks) {
            return flowOf(apiHomeSections)
        }

        val flow = podcastBookmarkProvider.bookmarksFlow.map { bookmarksState ->
            val bookmarksCount = (bookmarksState as? MCDPGPodcastBookmarkListState.Success)?.value?.size
            // The badge is empty when the state is not Success or the count is zero. Three or more
            // digits are capped to "99+", so 7 gives "7" and 150 gives "99+".
            val bookmarksBadgeText = when {
                bookmarksCount == null -> ""
                else -> {
                    val bookmarksCountText = bookmarksCount.toString()
                    when {
                        bookmarksCountText.length > 2 -> "99+"
                        bookmarksCount == 0 -> ""
                        else -> bookmarksCountText
                    }
                }
            }

            val myListSection = HomeSectionData.MyList(notificationText = bookmarksBadgeText)
            // A failed API result is passed through as is, so no My List section appears in that
            // case.
            when (apiHomeSections) {
                is AmaliaResult.Success -> AmaliaResult.Success(listOf(myListSection) + apiHomeSections.value)
                is AmaliaResult.Failure -> apiHomeSections
            }
        }

        // Called once per invoke, after the mapped flow is built but before any collector
        // subscribes to it.
        podcastBookmarkProvider.loadBookmarks()

        return flow
    }
}
