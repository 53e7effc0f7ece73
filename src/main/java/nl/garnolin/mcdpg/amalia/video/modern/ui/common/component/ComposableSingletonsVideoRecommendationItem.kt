/*
 * Holds a composable lambda that previews VideoRecommendationItem. It uses a copy of
 * previewVideoProduction whose description is replaced by medium lorem ipsum text, and a click
 * that does nothing.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.previewVideoProduction

@Suppress("ktlint", "detekt")
public object ComposableSingletonsVideoRecommendationItem {
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        VideoRecommendationItem(
            modifier = Modifier
                .aspectRatio(16f / 9f)
                .size(200.dp),
            video = previewVideoProduction.copy(description = AmaliaLoremIpsum.medium),
            onClick = {}
        )
    }
}
