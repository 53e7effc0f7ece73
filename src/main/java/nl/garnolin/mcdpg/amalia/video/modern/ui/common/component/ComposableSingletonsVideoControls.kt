/*
 * Holds a composable lambda that previews VideoControls inside a full-width Box with an
 * AmaliaColors.nero background. The controls use previewVideoController, start outside full
 * screen, and ignore full-screen clicks.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.previewVideoController

@Suppress("ktlint", "detekt")
public object ComposableSingletonsVideoControls {
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .background(color = AmaliaColors.nero)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            VideoControls(
                fullScreen = false,
                controller = previewVideoController,
                onFullScreenClick = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.7777778f)
            )
        }
    }
}
