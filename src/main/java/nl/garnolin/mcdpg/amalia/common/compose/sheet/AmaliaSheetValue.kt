package nl.garnolin.mcdpg.amalia.common.compose.sheet

/**
 * Represents the possible states of the bottom sheet.
 */
enum class AmaliaSheetValue {
    /**
     * The sheet is fully expanded, showing its full content.
     */
    Expanded,

    /**
     * The sheet is hidden off-screen.
     */
    Hidden,
}
