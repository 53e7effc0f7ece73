/*
 * Adds the featured game lists to a lazy column, one swimlane per GameList. The internal entry
 * point looks at the featured state. Loading draws the fixed FeaturedSkeletonData lists as
 * skeletons and ignores clicks. Ready draws the real lists and passes clicks through. Both paths
 * go through the private overload, which emits the items and sets the spacing. Two previews draw
 * the Ready and Loading states for each theme flag that BooleanProvider supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import nl.garnolin.mcdpg.amalia.destination.games.preview.BooleanProvider
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

@Preview(showBackground = true)
@Composable
public fun PreviewFeaturedColumn(@PreviewParameter(BooleanProvider::class) isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            featuredColumnSwimlanes(
                featured = HomeListState.Explore.Featured.Ready(
                    items = FeaturedSkeletonData.featured,
                ),
                onGameClick = { },
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
public fun PreviewFeaturedColumnSkeleton(@PreviewParameter(BooleanProvider::class) isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            featuredColumnSwimlanes(
                featured = HomeListState.Explore.Featured.Loading,
                onGameClick = { },
            )
        }
    }
}

internal fun LazyListScope.featuredColumnSwimlanes(
    featured: HomeListState.Explore.Featured,
    onGameClick: (FeaturedGameClickEvent) -> Unit,
) {
    // Both branches set fillMaxWidth, so each swimlane spans the column in either state.
    when (featured) {
        is HomeListState.Explore.Featured.Loading -> {
            // The placeholders use the same skeleton data as the preview, so the skeleton has the
            // shape of real content. Its click handler does nothing, so tapping a placeholder
            // sends no FeaturedGameClickEvent.
            featuredColumnSwimlanes(
                featured = FeaturedSkeletonData.featured,
                showAsSkeleton = true,
                onGameClick = { },
                modifier = Modifier.fillMaxWidth(),
            )
        }

        is HomeListState.Explore.Featured.Ready -> {
            featuredColumnSwimlanes(
                featured = featured.items,
                showAsSkeleton = false,
                onGameClick = onGameClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

private fun LazyListScope.featuredColumnSwimlanes(
    featured: ImmutableList<GameList>,
    showAsSkeleton: Boolean,
    onGameClick: (FeaturedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // For an empty list no item lambda runs, so featured.last() is never called on an empty list.
    items(featured) { list ->
        val isLast = list == featured.last()

        // The two padding calls add up. Every swimlane gets 10dp above and below. The last one
        // gets 10 plus 15, which is 25dp below.
        FeaturedSwimlane(
            gameList = list,
            showAsSkeleton = showAsSkeleton,
            onGameClick = onGameClick,
            modifier = modifier.padding(vertical = 10.dp)
                .padding(bottom = if (isLast) 15.dp else 0.dp),
        )
    }
}
