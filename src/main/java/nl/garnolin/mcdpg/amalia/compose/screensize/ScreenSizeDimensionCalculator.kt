/*
 * Maps a tablet flag to layout values: tablets get dialog size 0.9, corner size 20 and content
 * width 0.7; other devices get 1.0, 0 and 1.0.
 */
package nl.garnolin.mcdpg.amalia.compose.screensize

class ScreenSizeDimensionCalculator {

    fun getDialogSize(isTablet: Boolean): Float = if (isTablet) {
        0.9f
    } else {
        1.0f
    }

    fun getDialogCornerSize(isTablet: Boolean): Int = if (isTablet) {
        20
    } else {
        0
    }

    fun getContentWidth(isTablet: Boolean) = if (isTablet) {
        0.7f
    } else {
        1.0f
    }
}
