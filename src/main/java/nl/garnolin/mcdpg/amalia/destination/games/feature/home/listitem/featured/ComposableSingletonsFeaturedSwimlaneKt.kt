/*
 * Holds two composable lambdas that render FeaturedSwimlane from the first featured swimlane in
 * GamesDestinationMockData, each passing false and an empty callback; the second cuts the swimlane
 * down to one item.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

internal object ComposableSingletonsFeaturedSwimlaneKt {
    internal var lambda1: @Composable (() -> Unit) = {
        FeaturedSwimlane(
            GamesDestinationMockData.featured.first(),
            false,
            {}
        )
    }
    /**
     * copy keeps the swimlane's other fields but swaps items for an immutable one-element list, so
     * only one item is rendered.
     */
    internal var lambda2: @Composable (() -> Unit) = {
        val list = GamesDestinationMockData.featured.first()
        FeaturedSwimlane(
            list.copy(items = listOf(list.items.first())
                .toImmutableList()),
            false,
            {}
        )
    }
}
