/*
 * Holds the four text styles the video overlay uses and builds them from two font families, so
 * callers choose the fonts while sizes and weights stay fixed here.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.view.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data class VideoOverlayTypography(
    val videoDate: TextStyle,
    val videoTitle: TextStyle,
    val recommendationTitle: TextStyle,
    val recommendationDuration: TextStyle
) {
    companion object {
        /**
         * The secondary font is used only for the date. The title and both recommendation styles
         * use the primary font, all bold, at sizes from 26sp down to 12sp.
         */
        fun create(primaryFont: FontFamily, secondaryFont: FontFamily): VideoOverlayTypography {
            return VideoOverlayTypography(
                videoDate = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Normal, fontFamily = secondaryFont),
                videoTitle = TextStyle(fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = primaryFont),
                recommendationTitle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = primaryFont),
                recommendationDuration = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = primaryFont)
            )
        }
    }
}
