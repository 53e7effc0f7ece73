/*
 * Groups the content and container colors that a track sheet is drawn with.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.track

import androidx.compose.ui.graphics.Color

data class VideoTrackSheetColors(
    val contentColor: Color,
    val containerColor: Color,
)
