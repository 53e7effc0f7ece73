package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * Controls the state of the bottom sheet.
 *
 * @param initialValue The initial value of the bottom sheet.
 * @param density The density used for threshold and decay calculations.
 */
@OptIn(ExperimentalFoundationApi::class)
class AmaliaBottomSheetState(
    initialValue: AmaliaSheetValue,
    density: Density,
) {
    /**
     * Drags past half the distance between anchors settle on the next anchor; a fling faster than
     * 1250dp per second switches anchors even below that. With anchors 400px apart, releasing
     * 201px from one anchor settles on the other.
     */
    internal var anchoredDraggableState: AnchoredDraggableState<AmaliaSheetValue> = AnchoredDraggableState(
        initialValue = initialValue,
        positionalThreshold = { distance -> distance * 0.5f },
        velocityThreshold = { with(density) { 1250.dp.toPx() } },
        snapAnimationSpec = tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing,
        ),
        decayAnimationSpec = SplineBasedFloatDecayAnimationSpec(density).generateDecayAnimationSpec(),
    )

    /**
     * The current value of the bottom sheet.
     */
    val currentValue: AmaliaSheetValue
        get() = anchoredDraggableState.currentValue

    /**
     * Whether the bottom sheet is visible (not in [AmaliaSheetValue.Hidden] state).
     */
    val isVisible: Boolean
        get() = anchoredDraggableState.currentValue != AmaliaSheetValue.Hidden

    /**
     * Returns the current offset of the sheet.
     */
    fun requireOffset(): Float = anchoredDraggableState.requireOffset()

    /**
     * Expand the bottom sheet. If it's currently hidden, this animates it to expanded state.
     */
    suspend fun expand() {
        anchoredDraggableState.animateTo(AmaliaSheetValue.Expanded)
    }

    /**
     * Hide the bottom sheet. This animates it to hidden state.
     */
    suspend fun hide() {
        anchoredDraggableState.animateTo(AmaliaSheetValue.Hidden)
    }

    /**
     * Picks the target anchor from the release velocity and the thresholds above.
     */
    internal suspend fun settle(velocity: Float) {
        anchoredDraggableState.settle(velocity)
    }

    internal fun updateAnchors(containerHeight: Float, sheetHeight: Float) {
        anchoredDraggableState.updateAnchors(
            DraggableAnchors {
                // The sheet's top edge sits at the container's bottom edge, so Hidden is fully
                // off-screen.
                AmaliaSheetValue.Hidden at containerHeight
                // A sheet taller than its container is pinned at the top instead of getting a
                // negative offset: container 800, sheet 1000 gives 0, not -200.
                AmaliaSheetValue.Expanded at (containerHeight - sheetHeight).coerceAtLeast(0f)
            },
        )
    }

    /**
     * Only the sheet value is saved; anchors must be set through updateAnchors again before
     * requireOffset can return.
     */
    companion object {
        /**
         * Saver for [AmaliaBottomSheetState].
         */
        fun sheetSaver(density: Density): Saver<AmaliaBottomSheetState, AmaliaSheetValue> = Saver(
            save = { it.currentValue },
            restore = { savedValue ->
                AmaliaBottomSheetState(savedValue, density)
            },
        )
    }
}
