/*
 * Holds a preview lambda that shows the continue-listening carousel in skeleton mode, built from
 * mock data, with bookmarking enabled and an action handler that does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.continuelistening

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

/* Previews */
@Suppress("ktlint:standard:class-naming")
private object ComposableSingletons {
    @Suppress("ktlint:standard:property-naming")
    val `lambda-1`: @Composable (() -> Unit) =
        @Composable {
            LazyColumn {
                // This call sits in the LazyColumn's list-building block rather than in a
                // composable body, so the carousel adds its items to that list.
                PodcastContinueListeningCarousel(
                    section = PodcastHomeMockData.continueListening,
                    sectionIndex = 1,
                    itemSpacing = 10.dp,
                    horizontalPadding = 10.dp,
                    isBookmarkingEnabled = true,
                    showAsSkeleton = true,
                    onAction = {}
                )
            }
        }
}
