/*
 * Renders a titled horizontal row of featured games: a title text, a fixed gap, then a
 * HomeSwimlane whose cells are drawn by FeaturedSwimlaneItem through the private Item wrapper.
 * Widths and paddings come from the homeFeatured theme dimensions and the title style comes from
 * the section theme, both read from LocalThemeData. The showAsSkeleton flag goes to the title and
 * to every cell, so the row switches to placeholder rendering as a whole. A click on a cell
 * becomes a FeaturedGameClickEvent carrying the game id, its index and the list's tracking slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun FeaturedSwimlane(
    gameList: GameList,
    showAsSkeleton: Boolean,
    onGameClick: (FeaturedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val themeData = LocalThemeData.current.homeFeatured
    val sectionThemeData = LocalThemeData.current.section

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title uses the same width fraction and horizontal padding values that are handed to
        // HomeSwimlane and to each cell.
        Text(
            text = gameList.title,
            modifier = Modifier
                .fillMaxWidth(themeData.dimensions.widthFraction)
                .padding(horizontal = themeData.dimensions.horizontalPaddingDp.dp)
                .padding(top = 10.dp)
                .padding(bottom = 5.dp)
                .skeleton(showAsSkeleton = showAsSkeleton),
            style = sectionThemeData.textStyles.title,
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Item passes a game id back to the callback, but that argument is not read here; the
        // event is built from the captured item, the index supplied by HomeSwimlane and
        // gameList.trackingVariables.slug.
        HomeSwimlane(
            gameList.items,
            themeData.dimensions.widthFraction,
            themeData.dimensions.isLastItemMaxWidth,
            modifier = Modifier.testTag("FeaturedSwimlane"),
        ) { index, item, itemModifier ->
            Item(
                item = item,
                showAsSkeleton = showAsSkeleton,
                onGameClick = { onGameClick(FeaturedGameClickEvent(item.gameId, index, gameList.trackingVariables.slug)) },
                modifier = itemModifier
                    .padding(horizontal = themeData.dimensions.horizontalPaddingDp.dp)
                    .padding(vertical = 5.dp),
            )
        }
    }
}

/**
 * The callback receives item.gameId, and FeaturedSwimlaneItem receives the click, modifier and
 * skeleton flag positionally, so their order must match its parameters.
 */
@Composable
private fun Item(item: GameListItem, showAsSkeleton: Boolean, onGameClick: (gameId: String) -> Unit, modifier: Modifier = Modifier) {
    FeaturedSwimlaneItem(item, { onGameClick(item.gameId) }, modifier, showAsSkeleton)
}

/**
 * BooleanPreviewProvider supplies isDarkTheme, giving one rendering per provided value.
 */
@Preview
@Composable
fun PreviewFeaturedSwimlane(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    PreviewRoot(
        isDarkTheme = isDarkTheme,
    ) {
        // Clicks do nothing here.
        FeaturedSwimlane(FeaturedSkeletonData.featured.first(), showAsSkeleton = false, onGameClick = {})
    }
}

@Preview
@Composable
fun PreviewFeaturedSwimlaneSingleItem(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    PreviewRoot(
        isDarkTheme = isDarkTheme,
    ) {
        val gameList = FeaturedSkeletonData.featured.first()
        // take(1) keeps only the first sample game, so this preview shows the row with a single
        // cell.
        FeaturedSwimlane(gameList.copy(items = gameList.items.take(1).toImmutableList()), showAsSkeleton = false, onGameClick = {})
    }
}
