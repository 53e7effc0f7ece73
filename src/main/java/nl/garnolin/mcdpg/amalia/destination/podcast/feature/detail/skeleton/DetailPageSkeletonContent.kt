package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Divider

/**
 * Adds skeleton loading items to a [LazyListScope] for the detail page.
 *
 * @param itemCount Number of skeleton episode items to show.
 *
 * @see LazyListScope
 */
@Suppress("NamingConvention")
internal fun LazyListScope.DetailPageSkeletonItems(
    itemCount: Int = 10
) {
    item { DetailHeaderSkeleton() }

    repeat(itemCount) { index ->
        item { DetailEpisodeItemSkeleton() }
        // Dividers go only between items: 10 items give 9 dividers. Zero or negative itemCount
        // leaves only the header.
        if (index < itemCount - 1) {
            item { Divider() }
        }
    }
}
