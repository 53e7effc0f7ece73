/*
 * Shows a bundle's detail screen: a toolbar above a lazy list of game rows, chosen by the view
 * state. BundlePageContent reads the theme and draws the toolbar. It then picks the list content:
 * skeleton rows while Loading, or the bundle's real items when Ready. Bundle passes each item to
 * bundleGameListItem and turns a row click into a GameClickEvent carrying the row index and
 * TrackingListType.Bundle(slug). The preview draws the Loading state in the theme its config
 * selects.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonDetailsToolbar
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.localThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType

@Composable
fun BundlePageContent(
    viewState: BundleViewState.BundleState,
    onGameClick: (GameClickEvent) -> Unit,
    onBack: () -> Unit,
    onFeedbackClick: (() -> Unit)?,
) {
    val themeData = localThemeData.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(themeData.material.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is set only in the Ready state; Loading and any other state pass null.
        CommonDetailsToolbar(
            toolbarThemeData = themeData.toolbar,
            onBack = onBack,
            onFeedbackClick = onFeedbackClick,
            title = (viewState as? BundleViewState.BundleState.Ready)?.bundle?.title,
        )

        // Any BundleState other than Loading or Ready falls to the empty else branch, so only the
        // toolbar is shown.
        when (viewState) {
            is BundleViewState.BundleState.Loading -> {
                // The empty slug and no-op click mean skeleton rows never send a click event.
                Bundle(
                    slug = "",
                    items = BundleSkeletonData.items,
                    onGameClick = {},
                    showAsSkeleton = true,
                )
            }

            is BundleViewState.BundleState.Ready -> {
                // The slug from the bundle's tracking variables tags every click event for this
                // list.
                Bundle(
                    slug = viewState.bundle.trackingVariables.slug,
                    items = viewState.bundle.items,
                    onGameClick = onGameClick,
                    showAsSkeleton = false,
                )
            }

            else -> {}
        }
    }
}

@Composable
private fun Bundle(
    slug: String,
    items: ImmutableList<GameListItem>,
    onGameClick: (GameClickEvent) -> Unit,
    showAsSkeleton: Boolean,
) {
    // Rows are added eagerly in a loop before the trailing spacer, so the spacer is always the
    // final list entry, even when items is empty.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        // The index is the item's position in this bundle and goes into the click event with the
        // slug. showDivider compares by equality, so any item equal to the last one also gets no
        // divider. On an empty list the lambda never runs, so last() is never reached.
        items.forEachIndexed { index, item ->
            bundleGameListItem(
                gameListItem = item,
                showAsSkeleton = showAsSkeleton,
                onGameClick = { onGameClick(GameClickEvent(it, index, TrackingListType.Bundle(slug))) },
                showDivider = item != items.last(),
            )
        }

        // Add spacer at the end of the list
        item {
            // Leaves 24dp of space after the last row at the end of the scroll.
            Spacer(
                modifier = Modifier.height(
                    height = 24.dp,
                ),
            )
        }
    }
}

@Composable
fun PreviewBundlePageContent(
    @PreviewParameter(ScreenConfigPreviewProvider::class)
    config: ScreenConfigPreviewProvider.Config,
) {
    PreviewRoot(
        isDarkTheme = config.isDarkTheme,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Only the Loading state is previewed, so the preview shows skeleton rows and a
            // toolbar with no title.
            BundlePageContent(
                viewState = BundleViewState.BundleState.Loading,
                onGameClick = {},
                onBack = {},
                onFeedbackClick = {},
            )
        }
    }
}
