/*
 * Holds a composable lambda that previews VideoRecommendationGrid with four sample videos and a
 * click that does nothing. The grid sits at the top start of a Box that fills the available space.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.previewVideoProduction

@Suppress("ktlint", "detekt")
public object ComposableSingletonsVideoRecommendationGrid {
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The range 1..4 only sets the count. Each of the four entries is
            // previewVideoProduction, so the same sample video appears four times.
            val videos = (1..4).map { previewVideoProduction }
            // The 10 dp padding applies to the grid, not the Box, so it insets the grid from the
            // top-left corner.
            VideoRecommendationGrid(videos = videos, onVideoClick = {}, modifier = Modifier.padding(10.dp))
        }
    }
}
