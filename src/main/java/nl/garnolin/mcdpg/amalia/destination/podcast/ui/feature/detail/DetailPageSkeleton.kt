/*
 * Adds placeholder episode rows to a lazy list while a series' detail page loads.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.foundation.lazy.LazyListScope
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component.DetailPageSection

/**
 * Placeholder episode tiles shown while the first page of a series loads.
 */
internal fun LazyListScope.DetailPageSkeleton(episodeCount: Int = 5) {
    // Emits episodeCount rows, five by default and none for zero, all built from the same mock
    // episode and keyed by position.
    items(episodeCount) {
        // The no-op action, empty favourites and disabled bookmarking keep the placeholders inert;
        // showAsSkeleton makes DetailPageSection draw them as skeletons.
        DetailPageSection(
            item = AmaliaPodcastDestinationDetailPageSection.Episode(CommonMockData.episode),
            favouritesParameters = FavouritesParameters.EMPTY,
            isBookmarkingEnabled = false,
            onAction = {},
            showAsSkeleton = true,
        )
    }
}
