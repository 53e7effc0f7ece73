/*
 * Finds the 1-based position of a tracked list among the home page's lists. It flattens the list
 * states, in page order, into tracking types and then looks up the requested type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState

internal class PositionListInPageCalculator {

    fun from(lists: ImmutableList<HomeListState>, listType: TrackingListType): Int {
        // indexOf gives -1 when the type is absent, so a list not on the page yields 0. A type
        // found at index 2 yields position 3.
        return lists.toTrackingListTypes().indexOf(listType) + 1
    }

    private fun ImmutableList<HomeListState>.toTrackingListTypes(): List<TrackingListType> {
        // Ready featured, playlist and bundle states add one entry per item, keyed by the item's
        // tracking slug. Recently played and news add a single entry, and only when they have
        // items.
        return fold(mutableListOf<TrackingListType>()) { listTypes, list ->
            when (list) {
                is HomeListState.Explore.Featured.Ready ->
                    listTypes.apply { addAll(list.items.map { TrackingListType.Featured(it.trackingVariables.slug) }) }
                is HomeListState.Explore.Playlists.Ready ->
                    listTypes.apply { addAll(list.items.map { TrackingListType.Playlist(it.trackingVariables.slug) }) }
                is HomeListState.Explore.Bundles.Ready ->
                    listTypes.apply { addAll(list.items.map { TrackingListType.Bundle(it.trackingVariables.slug) }) }
                is HomeListState.Explore.RecentlyPlayed.Ready ->
                    listTypes.apply { if (list.items.isNotEmpty()) add(TrackingListType.RecentlyPlayed) }
                is HomeListState.Explore.News.Ready ->
                    listTypes.apply { if (list.items.isNotEmpty()) add(TrackingListType.NewsList) }
                // Idle and loading states add nothing, so positions count only loaded lists and
                // can shift as more lists load.
                HomeListState.Explore.RecentlyPlayed.Idle,
                is HomeListState.Explore.RecentlyPlayed.Loading,
                HomeListState.Explore.News.Loading,
                HomeListState.Explore.Featured.Loading,
                HomeListState.Explore.Playlists.Loading,
                HomeListState.Explore.Bundles.Loading -> listTypes
            }
        }.toList()
    }
}
