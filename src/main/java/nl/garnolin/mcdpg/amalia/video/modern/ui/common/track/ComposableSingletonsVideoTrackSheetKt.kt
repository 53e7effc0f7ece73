/*
 * Holds one stored composable lambda that builds a ten-entry track list and passes it, with a
 * fixed title, to VideoTrackSheetContent.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.track

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.getPreviewVideoTrackItem

/**
 * Preview content: a "Quality" sheet filled with ten preview track items.
 */
internal object ComposableSingletonsVideoTrackSheetKt {
    val lambda1: @Composable () -> Unit = {
        val items: MutableList<VideoTrackItem> =
            ArrayList<VideoTrackItem>(10).apply {
                // The capacity of 10 matches the loop count, so the list never has to grow while
                // it fills.
                for (repeatIndex in 0 until 10) {
                    this.add(getPreviewVideoTrackItem())
                }
            }
        VideoTrackSheetContent(title = "Quality", items = items)
    }
}
