/*
 * Adds one lazy-list entry for a game in a bundle. The entry is a themed CommonGameListItem
 * followed by a divider, sized by the bundle theme's width fraction, and it reports clicks by game
 * id.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

internal fun LazyListScope.gameBundleGameListItem(
  gameListItem: GameListItem,
  showAsSkeleton: Boolean,
  onGameClick: (gameId: String) -> Unit,
) {
  // Theme values are read inside the item lambda because LocalThemeData.current needs a composable
  // scope, which this LazyListScope extension lacks.
  item {
    val dimensions = LocalThemeData.current.homeGameBundles.dimensions
    val gameItemThemeData = LocalThemeData.current.gameItem
    val horizontalPadding = dimensions.horizontalPaddingDp.dp
    // Width is a fraction of the available width; for example, widthFraction 0.8 gives 80%.
    val width = Modifier
      .testTag("ShortBundleGameListItem")
      .fillMaxWidth(fraction = dimensions.widthFraction)

    // Only gameId reaches onGameClick; showAsSkeleton is passed through unchanged.
    CommonGameListItem(
      item = gameListItem,
      themeData = gameItemThemeData,
      onItemClick = { onGameClick(gameListItem.gameId) },
      horizontalPadding = horizontalPadding,
      modifier = width,
      showAsSkeleton = showAsSkeleton,
    )

    // The divider is inside the same item, so each game row carries its own separator below it.
    ListItemDivider()
  }
}
