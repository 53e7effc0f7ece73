/*
 * Draws a top bar over scrolling content whose background alpha, toolbar alpha and upward toolbar
 * offset follow a scroll distance supplied by the caller. The distance is read through a derived
 * state and capped by a limit the calculator derives from the measured toolbar height. That
 * distance, the height and a collapse flag then go into the calculator to get each visual value.
 * The toolbar's layout step records its height and applies the offset, while the optional top
 * navigation turns collapsing on once it has a nonzero width.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.tooling.preview.Preview

import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.preview.VideoCommonMockData
import nl.garnolin.mcdpg.amalia.destination.video.common.TagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.common.tile.VideoTile
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors

@Composable
internal fun VideoDestinationFadeInAppBar(
    getScrollDistance: () -> Float,
    toolbar: @Composable () -> Unit,
    topNavigation: @Composable (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Filled in by the layout block below; it is 0 until the first measurement, so the first
    // frame's values use a zero height.
    var toolbarHeight by remember { mutableStateOf(0) }
    val toolbarBackground = LocalVideoDestinationColors.current.toolbarBackground
    // Only the top navigation's size callback sets this, so it stays false when topNavigation is
    // null.
    var enableCollapse by remember { mutableStateOf(false) }
    val calculator = remember { VideoDestinationFadeInAppBarCalculator() }

    // derivedStateOf recomputes when snapshot state read in its block changes, such as
    // toolbarHeight, and notifies readers only when the capped result differs.
    val scrollDistance = remember {
        derivedStateOf {
            getScrollDistance().coerceAtMost(calculator.getMaxRelevantScrollDistance(toolbarHeight))
        }
    }
    // Keyed on the capped distance and the height, so a new copy of the theme color is made only
    // when either changes.
    val backgroundColor = remember(scrollDistance.value, toolbarHeight) {
        toolbarBackground.copy(
            alpha = calculator.calculateBackgroundAlpha(scrollDistance.value, toolbarHeight)
        )
    }
    val mainContentAlpha = remember(enableCollapse, toolbarHeight, scrollDistance.value) {
        calculator.calculateContentAlpha(enableCollapse, toolbarHeight, scrollDistance.value)
    }
    // This is a pixel value that the layout block uses twice: to shrink the reported height and to
    // shift the toolbar's placement.
    val mainOffset = remember(enableCollapse, scrollDistance.value) {
        calculator.calculateOffset(enableCollapse, scrollDistance.value)
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer { alpha = mainContentAlpha }
                .statusBarsPadding()
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // statusBarsPadding sits outside this layout modifier, so the recorded height
                    // excludes the status bar inset.
                    toolbarHeight = placeable.height
                    // Shrink the reported height by the offset and shift the toolbar up by the same amount
                    val visibleHeight = placeable.height - mainOffset
                    // For example, a 56-pixel toolbar with an offset of 20 reports a 36-pixel slot
                    // and is placed at y -20.
                    layout(placeable.width, visibleHeight) {
                        placeable.place(0, -mainOffset)
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            toolbar()
        }
        topNavigation?.also {
            Box(
                Modifier
                    .fillMaxWidth()
                    .onSizeChanged {
                        // A navigation that measures zero width keeps collapsing off.
                        enableCollapse = it.width > 0
                    }) {
                topNavigation()
            }
        }
    }
}

@Preview
@Composable
fun PreviewVideoDestinationFadeInAppBar() {
    // The list's nested scroll feeds this connection, and its offset becomes getScrollDistance.
    val connection = rememberObservableScrollConnection()
    Preview {
        Box {
            LazyColumn(
                modifier = Modifier
                    .nestedScroll(connection)
                    .fillMaxSize(),
            ) {
                items(100) { index ->
                    VideoTile(index, VideoCommonMockData.VideoSquare.free, { _, _ -> })
                }
            }
            // The bar is drawn after the list in the same Box, so it sits on top and the list
            // scrolls beneath it.
            VideoDestinationFadeInAppBar(
                getScrollDistance = { connection.offset },
                toolbar = { VideoDestinationToolbar(onBackClick = {}) }, topNavigation = {
                    TagCarousel(VideoCommonMockData.tags, onLinkClick = {})
                },
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
