/*
 * Adds one game row to a lazy list, styled from the current theme, with an optional divider below
 * it. The row and its divider share a single lazy item, so they are laid out and recycled
 * together.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

internal fun LazyListScope.bundleGameListItem(
    gameListItem: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (String) -> Unit,
    showDivider: Boolean
) {
    item {
        // Both theme sections come from the composition local, so a theme change recomposes this
        // item.
        val bundlePageTheme = LocalThemeData.current.bundlePage
        val gameItemTheme = LocalThemeData.current.gameItem
        // The row fills a theme-given fraction of the available width, and a click reports only
        // the game's id.
        CommonGameListItem(
            item = gameListItem,
            themeData = gameItemTheme,
            onItemClick = { onGameClick(gameListItem.gameId) },
            horizontalPadding = 20.dp,
            modifier = Modifier.testTag("BundleGameListItem")
                .fillMaxWidth(bundlePageTheme.dimensions.widthFraction),
            showAsSkeleton = showAsSkeleton
        )
        if (showDivider) {
            ListItemDivider()
        }
    }
}
