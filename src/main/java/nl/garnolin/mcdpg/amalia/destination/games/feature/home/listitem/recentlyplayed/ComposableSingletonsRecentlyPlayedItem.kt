/*
 * Holds a composable lambda that draws one RecentlyPlayedItem from the first sample entry, with a
 * click handler that does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

/**
 * first() throws if recentlyPlayedOptionItems is empty.
 */
internal val recentlyPlayedItemLambda_1: @Composable () -> Unit = {
    RecentlyPlayedItem(
        GamesDestinationMockData.recentlyPlayedOptionItems.first(),
        {},
    )
}
