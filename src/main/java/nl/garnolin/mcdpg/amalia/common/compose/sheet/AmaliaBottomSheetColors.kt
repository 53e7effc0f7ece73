package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.ui.graphics.Color

/**
 * Represents the colors used in a bottom sheet.
 *
 * @property backgroundColor Color used as the background of a sheet.
 * @property dragHandleColor Color used as the drag handler of the sheet.
 */
public data class AmaliaBottomSheetColors(
    val backgroundColor: Color,
    val dragHandleColor: Color,
)
