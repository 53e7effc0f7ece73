/*
 * Holds two composable lambdas kept as top-level values: a list item sized only by the platform
 * spacing modifier, and a preview of ExplorePageContent. The preview builds the same map shape
 * that ExploreViewState holds, keying each Explore list class to its Ready state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

// List item that only reserves the platform spacing.
internal val platformSpacingItem: @Composable LazyItemScope.() -> Unit = @Composable {
    // The Spacer draws nothing, so changing amaliaPlatformSpacing is what changes this gap.
    Spacer(
        modifier = Modifier.amaliaPlatformSpacing()
    )
}

// Preview content filled with mock data and no-op click handlers.
internal val explorePageContentPreview: @Composable () -> Unit = @Composable {
    // All three sections start as Ready, so no loading states show; emptyFlow never emits, so the
    // preview never scrolls to top.
    ExplorePageContent(
        lists = persistentMapOf(
            HomeListState.Explore.Featured::class to HomeListState.Explore.Featured.Ready(
                GamesDestinationMockData.featured
            ),
            HomeListState.Explore.Bundles::class to HomeListState.Explore.Bundles.Ready(
                GamesDestinationMockData.bundles
            ),
            HomeListState.Explore.Playlists::class to HomeListState.Explore.Playlists.Ready(
                GamesDestinationMockData.playlists
            )
        ),
        scrollToTop = emptyFlow(),
        onBundleClick = {},
        onGameClick = {},
        onNewsItemClick = {}
    )
}
