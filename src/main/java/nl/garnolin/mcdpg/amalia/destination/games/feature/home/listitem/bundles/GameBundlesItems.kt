/*
 * Turns the bundles state into lazy list entries. While loading, fixed placeholder bundles are
 * drawn as skeletons with no-op callbacks and no decorator, so nothing can be clicked or
 * decorated. When ready, each bundle adds a header, then its game entries, then whatever the
 * decorator adds.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundlesGameClickEvent

internal fun LazyListScope.gameBundlesItems(
    bundles: HomeListState.Explore.Bundles,
    onMoreItemsClick: (BundleClickEvent) -> Unit,
    onGameClick: (BundlesGameClickEvent) -> Unit,
    decorator: (index: Int, LazyListScope) -> Unit
) {
    when (bundles) {
        is HomeListState.Explore.Bundles.Loading -> gameBundlesItems(
            shortBundles = ExploreBundlesSkeletonData.bundles,
            showAsSkeleton = true,
            onMoreItemsClick = { },
            onGameClick = { },
            decorator = { _, _ -> }
        )

        is HomeListState.Explore.Bundles.Ready -> gameBundlesItems(
            shortBundles = bundles.items,
            showAsSkeleton = false,
            onMoreItemsClick = onMoreItemsClick,
            onGameClick = onGameClick,
            decorator = decorator
        )
    }
}

private fun LazyListScope.gameBundlesItems(
    shortBundles: ImmutableList<GameBundle>,
    showAsSkeleton: Boolean,
    onMoreItemsClick: (BundleClickEvent) -> Unit,
    onGameClick: (BundlesGameClickEvent) -> Unit,
    decorator: (index: Int, LazyListScope) -> Unit
) {
    // The order is fixed per bundle: header, games, decorator. For three bundles the decorator
    // runs with indices 0, 1 and 2, each after that bundle's games.
    shortBundles.forEachIndexed { index, bundle ->
        gameBundleHeaderItem(
            title = bundle.title,
            subtitle = bundle.subtitle,
            onMoreItemsClick = if (bundle.containsMoreItems) {
                {
                    // The event carries only the bundle id. When containsMoreItems is false the
                    // header gets null and shows no button.
                    onMoreItemsClick(BundleClickEvent(bundle.id))
                }
            } else {
                null
            },
            showAsSkeleton = showAsSkeleton
        )

        // itemIndex restarts at 0 in every bundle. The click event pairs it with this bundle's
        // tracking slug and the gameId that the game item reports.
        bundle.items.forEachIndexed { itemIndex, shortItem ->
            gameBundleGameListItem(
                gameListItem = shortItem,
                showAsSkeleton = showAsSkeleton
            ) { gameId ->
                onGameClick(
                    BundlesGameClickEvent(
                        gameId = gameId,
                        gameIndex = itemIndex,
                        gamePath = bundle.trackingVariables.slug
                    )
                )
            }
        }
        // The same LazyListScope is passed in so the decorator can append its own items directly
        // after this bundle.
        decorator(index, this)
    }
}
