package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * ExpandedShape has square corners, so an expanded sheet draws without rounding. colors() defaults
 * to a white background and a dark gray handle. properties() leaves the sheet dismissible by back
 * press and by tapping outside unless either is turned off. TopBar falls back to colors() when no
 * colors are passed, so its handle keeps those defaults.
 */
public object AmaliaBottomSheetDefaults {

    /**
     * Expanded shape for the bottom sheet when it is expanded.
     */
    public val ExpandedShape: Shape = RectangleShape

    /**
     * Creates [AmaliaBottomSheetColors] for the [AmaliaBottomSheet].
     *
     * @param backgroundColor Color used as the background of a sheet.
     * @param dragHandleColor Color used as the drag handler of the sheet.
     */
    public fun colors(backgroundColor: Color = AmaliaColors.White, dragHandleColor: Color = AmaliaColors.GrayDark): AmaliaBottomSheetColors =
        AmaliaBottomSheetColors(
            backgroundColor = backgroundColor,
            dragHandleColor = dragHandleColor,
        )

    /**
     * Creates [AmaliaBottomSheetProperties] for the [AmaliaBottomSheet].
     *
     * @param dismissOnBackPress Whether to dismiss the bottom sheet when the user
     *   presses the `back button`
     * @param dismissOnBackgroundPress Whether to dismiss the bottom sheet when the user
     *   taps on the out of bounds area.
     */
    public fun properties(
        dismissOnBackPress: Boolean = true,
        dismissOnBackgroundPress: Boolean = true,
    ): AmaliaBottomSheetProperties =
        AmaliaBottomSheetProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnBackgroundPress = dismissOnBackgroundPress,
        )

    /**
     * This is a top bar with a centered drag handle and optional actions.
     *
     * The default handle color adheres to WCAG contrast requirements against
     * the background color.
     *
     * @param colors The colors used in a bottom sheet.
     * @param actions The content for putting any necessary actions there are necessary.
     */
    @Composable
    public fun TopBar(
        colors: AmaliaBottomSheetColors = colors(),
        actions: @Composable RowScope.() -> Unit = {},
    ): Unit = AmaliaBottomSheetTopBar(colors, actions)
}
