/*
 * Keeps one composable lambda that renders PodcastCarousel with sample data from
 * getPreviewPodcastCarouselData.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.getPreviewPodcastCarouselData

object `ComposableSingletons$PodcastCarouselKt` {
	internal var lambda1: @Composable () -> Unit = composableLambdaInstance(
		-960558963,
		false
	) @Composable {
		// The two-argument callback ignores both values, so selecting an item has no effect.
		PodcastCarousel(
			getPreviewPodcastCarouselData(),
			{ _, _ -> }
		)
	} as @Composable () -> Unit
}
