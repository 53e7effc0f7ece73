/*
 * Holds one composable lambda that renders FeaturedSwimlaneItem for the first item of the first
 * featured swimlane in GamesDestinationMockData, with an empty callback.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

internal object ComposableSingletonsFeaturedSwimlaneItemKt {
    internal var lambda1: @Composable (() -> Unit) = {
        FeaturedSwimlaneItem(GamesDestinationMockData.featured.first().items.first(),
            {}
        )
    }
}
