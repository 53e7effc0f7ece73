/*
 * Shows a production's page as an optional video player above a scrolling list of page components,
 * plus a preview that renders it with mock sections. The preview feeds ProductionOverlayContent a
 * column count derived from a screen size category and no video, so only the list appears. The
 * content keeps one lazy list state that it scrolls back to the top whenever the component list
 * changes. The click, video and mute callbacks are passed through unchanged to the list items and
 * the player.
 */
package nl.garnolin.mcdpg.amalia.destination.video.feature.production

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.common.nonPaginatedPageItems
import nl.garnolin.mcdpg.amalia.destination.video.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource

/**
 * Preview of the Production.
 *
 * @param screenSize the screen size category to preview.
 */
@Composable
fun PreviewProductionPageContent(
    screenSize: ScreenSizeCategory,
) {
    // The calculator turns the preview's screen size category into the grid column count passed
    // below.
    val calculator = GridTileDimensionCalculator()
    Preview {
        // Passing null for both the media source and the production data skips the video block,
        // and every callback is a no-op.
        ProductionOverlayContent(
            components = ProductionMockData.sections,
            videoMediaSource = null,
            videoProductionData = null,
            gridListColumnCount = calculator.getColumnCount(screenSize),
            onLinkClick = { _, _ -> },
            onVideoFirstFrameDisplayed = { },
            onVideoComplete = { },
            setIsVideoMuted = { _ -> },
            modifier = Modifier.background(color = LocalVideoDestinationColors.current.background),
        )
    }
}

/**
 * Composes the Production's content.
 *
 * @param components the data to display.
 * @param videoMediaSource the media source of the production's video, if any.
 * @param videoProductionData the production's video data, if any.
 * @param gridListColumnCount the number of columns to render items using.
 * @param onLinkClick the callback that is invoked when a component is clicked.
 * @param modifier the [Modifier] for the main content.
 */
@Composable
@Suppress("LongParameterList")
internal fun ProductionOverlayContent(
    components: ImmutableList<ComponentData>,
    videoMediaSource: MyChannelsMediaSource?,
    videoProductionData: VideoProductionData?,
    gridListColumnCount: Int,
    onLinkClick: (NavLink, ItemClickData?) -> Unit,
    onVideoFirstFrameDisplayed: () -> Unit,
    onVideoComplete: () -> Unit,
    setIsVideoMuted: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered across recompositions, so the scroll position survives until the components
    // change.
    val listState = rememberLazyListState()
    // Keyed on components, so a list that is not equal to the previous one cancels any running
    // scroll and restarts this effect; it also runs on first composition, when the list is already
    // at the top.
    LaunchedEffect(components) {
        listState.animateScrollToItem(index = 0)
    }
    // BoxWithConstraints exposes the incoming maximum height in pixels, which caps the video size
    // below.
    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Both values must be non-null; if either is missing, no player is composed and the
            // list gets the whole column.
            if (videoProductionData != null && videoMediaSource != null) {
                // The video takes up at most half of the available height.
                val maxVideoHeight = with(LocalDensity.current) { (this@BoxWithConstraints.constraints.maxHeight / 2).toDp() }
                // The full-width box centres the player horizontally.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The cap is half the box's maximum height converted to dp; for example, a
                    // 1800 px maximum height at density 3 gives 900 px, which is 300 dp.
                    ProductionVideoPlayer(
                        videoMediaSource,
                        videoProductionData.authMarkerType,
                        onVideoFirstFrameDisplayed,
                        onVideoComplete,
                        setIsVideoMuted,
                        Modifier.heightIn(max = maxVideoHeight),
                    )
                }
            }
            // The list sits below the video in the column, with 8 dp between items.
            LazyColumn(
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The components, the link callback and the grid column count are handed to the
                // shared page item builder.
                nonPaginatedPageItems(components, onLinkClick, gridListColumnCount)
                item {
                    // The trailing spacer is sized to the navigation bar insets, so the last item
                    // can scroll clear of the system navigation bar.
                    Spacer(modifier = Modifier.navigationBarsPadding())
                }
            }
        }
    }
}
