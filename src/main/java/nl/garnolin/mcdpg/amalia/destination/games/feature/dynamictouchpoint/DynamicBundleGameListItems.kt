/*
 * Emits one CommonGameListItem per bundle item, in list order, each turning a tap into a
 * DynamicBundleGameClickEvent.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData

@Composable
internal fun DynamicBundleGameListItems(
    dynamicBundle: DynamicTouchPoint.DynamicBundle,
    themeData: GameItemThemeData,
    onGameClick: (DynamicBundleGameClickEvent) -> Unit
) {
    dynamicBundle.items.forEachIndexed { i, gameItem ->
        CommonGameListItem(
            item = gameItem,
            themeData = themeData,
            onItemClick = { onGameClick(DynamicBundleGameClickEvent(i, gameItem.gameId, dynamicBundle.tracking.slug)) },
            horizontalPadding = 20.dp,
        )
    }
}
