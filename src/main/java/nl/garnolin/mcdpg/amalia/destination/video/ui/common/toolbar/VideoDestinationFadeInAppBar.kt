/*
 * Renders a top app bar whose coloured background, toolbar opacity and toolbar vertical shift all
 * depend on a scroll distance supplied by the caller. The raw scroll value is clamped through the
 * calculator. The clamped value, the measured toolbar height and whether a top navigation row is
 * present then feed three calculator calls, which produce the background alpha, the content alpha
 * and the offset. The toolbar height is captured during layout and the collapse flag during
 * top-navigation sizing, so both start at their defaults and the derived values settle after the
 * first layout pass. The preview connects the bar to a scroll connection attached to a long list.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.VideoDestinationFadeInAppBarCalculator
import nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoDestinationPreview
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors

/**
 * An app bar whose background fades in and whose toolbar fades out and collapses
 * as the scroll distance grows.
 *
 * @param getScrollDistance A function that returns the current scroll distance
 * @param toolbar The toolbar content to be displayed
 * @param topNavigation Optional top navigation content to be displayed below the toolbar
 * @param modifier The modifier to apply to this layout
 */
@Suppress("MagicNumber")
@Composable
fun VideoDestinationFadeInAppBar(
  getScrollDistance: () -> Float,
  toolbar: @Composable () -> Unit,
  topNavigation: (@Composable () -> Unit)?,
  modifier: Modifier = Modifier,
) {
  val colors = LocalAmaliaColors.current
  // Written from the toolbar's layout pass; because the derivedStateOf below reads it, the clamp
  // recomputes once the real height is known.
  var toolbarHeight by remember { mutableIntStateOf(0) }
  // Stays false when topNavigation is null, since only the navigation box's size callback ever
  // writes it.
  var enableCollapse by remember { mutableStateOf(false) }
  val calculator = remember { VideoDestinationFadeInAppBarCalculator() }
  // Because getScrollDistance is read inside derivedStateOf, only changes to the clamped value
  // propagate; e.g. with a maximum of 200, raw distances of 250 and 350 both give 200 and trigger
  // no further recomputation of the keyed values below.
  val scrollDistance by remember {
    derivedStateOf {
      val maxRelevantScrollDistance = calculator.getMaxRelevantScrollDistance(toolbarHeight)
      getScrollDistance().coerceAtMost(maxRelevantScrollDistance)
    }
  }
  val backgroundColor = remember(scrollDistance, toolbarHeight) {
    colors.primary.copy(
      alpha = calculator.calculateBackgroundAlpha(scrollDistance, toolbarHeight),
    )
  }
  // Each remember is keyed on every argument of its calculator call, so a value is recomputed
  // exactly when one of its inputs changes.
  val contentAlpha = remember(enableCollapse, toolbarHeight, scrollDistance) {
    calculator.calculateContentAlpha(enableCollapse, toolbarHeight, scrollDistance)
  }
  val offset = remember(enableCollapse, scrollDistance) {
    calculator.calculateOffset(enableCollapse, scrollDistance)
  }

  Column(
    modifier = modifier
      .fillMaxWidth()
      .background(backgroundColor),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The alpha layer sits before statusBarsPadding, so the padded area fades with the toolbar,
    // while the Column's background covers that area as well.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .graphicsLayer { alpha = contentAlpha }
        .statusBarsPadding()
        .layout { measurable, constraints ->
          val placeable = measurable.measure(constraints)
          // Stores the full measured height, including the status bar padding, before the offset
          // is subtracted, so the height passed to the calculator does not shrink as the bar
          // collapses.
          toolbarHeight = placeable.height
          // Reporting a smaller height and placing the content at -offset shifts the toolbar up
          // and pulls the navigation row up with it; e.g. a 180 px toolbar with offset 60 occupies
          // 120 px, with its top 60 px placed above the box.
          val layoutHeight = placeable.height - offset
          layout(placeable.width, layoutHeight) {
            placeable.placeRelative(x = 0, y = -offset)
          }
        },
      contentAlignment = Alignment.Center,
    ) {
      toolbar()
    }
    if (topNavigation != null) {
      // The collapse flag follows this box's measured width: true while the width is above zero,
      // false when it is zero.
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .onSizeChanged { enableCollapse = it.width > 0 },
        contentAlignment = Alignment.TopStart,
      ) {
        topNavigation()
      }
    }
  }
}

@Composable
@Preview
@Suppress("UnusedPrivateMember")
fun PreviewVideoDestinationFadeInAppBar() {
  // The connection is attached to the list below, and its offset is read as the bar's scroll
  // distance.
  val observableScrollConnection = rememberObservableScrollConnection()
  VideoDestinationPreview {
    Box(contentAlignment = Alignment.TopStart) {
      LazyColumn(
        modifier = Modifier.nestedScroll(observableScrollConnection).fillMaxSize(),
      ) {
        item { Box(modifier = Modifier.fillMaxWidth().background(Color.DarkGray)) { Spacer(modifier = Modifier.fillMaxSize()) } }
        items(100) { Text(modifier = Modifier.height(100.dp), text = "Hey") }
      }
      // Declared after the list inside the same Box, so it is drawn over the top of the list.
      VideoDestinationFadeInAppBar(
        getScrollDistance = { observableScrollConnection.offset },
        toolbar = { Text("Toolbar") },
        topNavigation = { Text("Navigation") },
        modifier = Modifier.align(Alignment.TopCenter),
      )
    }
  }
}
