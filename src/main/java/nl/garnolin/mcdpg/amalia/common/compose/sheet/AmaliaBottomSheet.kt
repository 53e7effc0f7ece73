package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import kotlin.math.roundToInt

/**
 * A composable bottom sheet that supports drag gestures, nested scrolling, and background interaction.
 *
 * The sheet can be dismissed by:
 * - Pressing the system back button (controlled by [AmaliaBottomSheetProperties.dismissOnBackPress])
 * - Tapping on the background (controlled by [AmaliaBottomSheetProperties.dismissOnBackgroundPress])
 * - Dragging the sheet downward until it is no longer visible
 *
 * @param onDismissRequest Callback invoked when the sheet is dismissed.
 * @param modifier Modifier applied to the root container of the sheet.
 * @param state The state object managing the sheet's drag position and visibility.
 * @param colors Color scheme for the sheet's background.
 * @param properties Behavioral properties such as dismiss-on-back/background.
 * @param shape Shape of the sheet surface.
 * @param topBar Optional composable rendered above the sheet content.
 * @param sheetContent The main content displayed inside the sheet.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AmaliaBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    state: AmaliaBottomSheetState = rememberAmaliaBottomSheetState(),
    colors: AmaliaBottomSheetColors = AmaliaBottomSheetDefaults.colors(),
    properties: AmaliaBottomSheetProperties = AmaliaBottomSheetDefaults.properties(),
    shape: Shape = AmaliaBottomSheetDefaults.ExpandedShape,
    topBar: @Composable () -> Unit = {},
    sheetContent: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Set once the sheet has been visible, so a later hidden state triggers dismissal
    var didExpand by rememberSaveable { mutableStateOf(false) }

    // Used by the nested scroll connection when a fling ends. The completion handler also runs if
    // the settle is cancelled, so dismissal depends only on where the sheet ended up.
    val settleToDismiss: (velocity: Float) -> Unit = { velocity ->
        scope.launch { state.settle(velocity) }.invokeOnCompletion {
            if (!state.isVisible) onDismissRequest()
        }
    }
    // Rebuilt only when a different state instance is passed in.
    val connection = remember(state) { AmaliaBottomSheetScrollConnection(state, settleToDismiss) }

    // Keyed on the settled value, so it fires after a drag or animation finishes, not on every
    // offset change. The initial Hidden value is ignored because didExpand is still false.
    LaunchedEffect(state.currentValue) {
        if (state.isVisible) {
            didExpand = true
        } else if (!state.isVisible && didExpand) {
            onDismissRequest()
        }
    }

    BackHandler(enabled = properties.dismissOnBackPress) {
        scope.launch {
            // Hide first so the sheet animates out before the caller is told to remove it.
            state.hide()
            didExpand = false
            onDismissRequest()
        }
    }

    BoxWithConstraints(
        modifier = modifier.fillMaxSize()
    ) {
        // Pixel height of the container; paired with the measured sheet height in updateAnchors to
        // place the drag anchors.
        val containerHeight = constraints.maxHeight.toFloat()
        // Resolved here because the semantics block below is not composable.
        val backgroundDesc = provideString(StringKey.Common.ContentDescription.Close)

        // Background scrim that dismisses the sheet on tap
        Box(
            Modifier
                .fillMaxSize()
                .noRippleClickable(enabled = properties.dismissOnBackgroundPress) {
                    scope.launch {
                        state.hide()
                        didExpand = false
                        onDismissRequest()
                    }
                }
                .semantics(mergeDescendants = false) {
                    this.contentDescription = backgroundDesc
                }
        )

        // Declared after the scrim so the sheet sits on top and takes touches first.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .offset {
                    // Read inside the offset lambda so drag movement only re-places the sheet
                    // instead of recomposing it.
                    IntOffset(x = 0, y = state.requireOffset().roundToInt())
                }
                .nestedScroll(connection = connection)
                .anchoredDraggable(
                    state = state.anchoredDraggableState,
                    orientation = Orientation.Vertical,
                )
                .onSizeChanged { size ->
                    state.updateAnchors(
                        containerHeight,
                        size.height.toFloat()
                    )
                },
            shape = shape,
            color = colors.backgroundColor,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                topBar()
                sheetContent()
            }
        }
    }

    // Runs once after first composition; the state starts Hidden, so this animates the sheet in,
    // and that first visible value is what sets didExpand.
    LaunchedEffect(Unit) { state.expand() }
}

/**
 * Remembers and saves an [AmaliaBottomSheetState] across configuration changes.
 *
 * @return An [AmaliaBottomSheetState] that is saved and restored across configuration changes.
 */
@Composable
fun rememberAmaliaBottomSheetState(): AmaliaBottomSheetState {
    val density: Density = LocalDensity.current
    // Density is passed to the saver so the restored state can be rebuilt with it.
    return rememberSaveable(saver = AmaliaBottomSheetState.sheetSaver(density)) {
        AmaliaBottomSheetState(initialValue = AmaliaSheetValue.Hidden, density = density)
    }
}
