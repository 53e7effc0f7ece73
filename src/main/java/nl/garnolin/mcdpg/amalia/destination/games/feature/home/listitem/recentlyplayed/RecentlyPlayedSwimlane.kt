/*
 * Adds a "recently played" row of games to the home screen's lazy list, and shows or hides it
 * based on the recently-played state. The extension function turns each state into visibility, a
 * skeleton flag and a list of items, then adds at most one lazy-list item. That item draws a
 * themed column with a header text and a horizontal HomeSwimlane of RecentlyPlayedItem cards.
 * Clicking a card reports the game id and its position through onGameClick. The two preview
 * composables render the row from skeleton data in a chosen theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Only adds content when the state says the row is visible, so callers can call it for every state
 * without checking first.
 */
internal fun LazyListScope.recentlyPlayedSwimlane(
        recentlyPlayed: HomeListState.Explore.RecentlyPlayed,
        onGameClick: (RecentlyPlayedGameClickEvent) -> Unit,
        modifier: Modifier = Modifier
) {
    // Maps the state into a RecentlyPlayedStateData, then runs the block with that object as
    // receiver, so isVisible, showAsSkeleton and items below are read from it.
    with(
            when (recentlyPlayed) {
                // Idle hides the row entirely and marks it as not loading.
                HomeListState.Explore.RecentlyPlayed.Idle -> RecentlyPlayedStateData(false, false)
                is HomeListState.Explore.RecentlyPlayed.Loading ->
                        RecentlyPlayedStateData(
                                recentlyPlayed.count > 0,
                                true,
                                RecentlyPlayedSkeletonData.getItems(recentlyPlayed.count)
                        )
                is HomeListState.Explore.RecentlyPlayed.Ready ->
                        RecentlyPlayedStateData(
                                recentlyPlayed.items.isNotEmpty(),
                                false,
                                recentlyPlayed.items
                        )
            }
    ) {
        // When the row is hidden, no lazy item is added at all, so the list has no empty slot for
        // it.
        if (isVisible) {
            // The whole row, header and swimlane, is one lazy-list item rather than one item per
            // game.
            item {
                RecentlyPlayedSwimlane(
                        list = items,
                        modifier = modifier,
                        showAsSkeleton = showAsSkeleton,
                        onGameClick = onGameClick
                )
            }
        }
    }
}

@Composable
private fun RecentlyPlayedSwimlane(
        list: ImmutableList<RecentlyPlayedOptionItem>,
        showAsSkeleton: Boolean,
        onGameClick: (RecentlyPlayedGameClickEvent) -> Unit,
        modifier: Modifier,
) {
    // Colours and dimensions for this row come from the theme in the current composition.
    val homeRecentlyPlayed = LocalThemeData.current.homeRecentlyPlayed

    // The background covers the full width, including the 20dp vertical padding above and below
    // the content.
    Column(
            modifier =
                    modifier
                            .fillMaxWidth()
                            .background(homeRecentlyPlayed.colors.background)
                            .padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        val sectionTheme = LocalThemeData.current.section
        // The header uses the same width fraction and horizontal padding as the cards, so its left
        // edge lines up with the first card.
        Text(
                text = provideString(StringKey.Destination.Game.RecentlyPlayedHeader),
                modifier =
                        Modifier.fillMaxWidth(
                                        fraction = homeRecentlyPlayed.dimensions.widthFraction
                                )
                                .padding(
                                        horizontal = homeRecentlyPlayed.dimensions.horizontalPaddingDp.dp
                                )
                                .padding(bottom = 5.dp),
                color = homeRecentlyPlayed.colors.label,
                style = sectionTheme.textStyles.title
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Each card adds its own start padding and the swimlane adds the same amount as end
        // padding. For example, with a padding of 16, the first card's content starts 16dp from
        // the edge and the last card ends 16dp before the end.
        HomeSwimlane(
                items = list,
                widthFraction = homeRecentlyPlayed.dimensions.widthFraction,
                isLastItemMaxWidth = homeRecentlyPlayed.dimensions.isLastItemMaxWidth,
                modifier = Modifier.testTag("RecentlyPlayedSwimlane"),
                contentPadding =
                        PaddingValues(
                                end = homeRecentlyPlayed.dimensions.horizontalPaddingDp.dp
                        )
        ) { index, item, modifier ->
            RecentlyPlayedItem(
                    item = item,
                    onClick = {
                        onGameClick.invoke(
                                RecentlyPlayedGameClickEvent(item.gameId, index)
                        )
                    },
                    modifier =
                            modifier.width(320.dp)
                                    .padding(
                                            start =
                                                    homeRecentlyPlayed.dimensions
                                                            .horizontalPaddingDp
                                                            .dp
                                    )
                                    .padding(vertical = 5.dp),
                    showAsSkeleton = showAsSkeleton
            )
        }
    }
}

/**
 * Shows five skeleton items drawn as normal cards, because showAsSkeleton is false.
 */
@Composable
fun PreviewRecentlyPlayedSwimlane(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        RecentlyPlayedSwimlane(
                list = RecentlyPlayedSkeletonData.getItems(5),
                showAsSkeleton = false,
                onGameClick = {},
                modifier = Modifier
        )
    }
}

/**
 * Shows the layout with exactly one card, which exercises isLastItemMaxWidth on the only item.
 */
@Composable
fun PreviewRecentlyPlayedSwimlaneSingleItem(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        RecentlyPlayedSwimlane(
                list = RecentlyPlayedSkeletonData.getItems(1),
                showAsSkeleton = false,
                onGameClick = {},
                modifier = Modifier
        )
    }
}
