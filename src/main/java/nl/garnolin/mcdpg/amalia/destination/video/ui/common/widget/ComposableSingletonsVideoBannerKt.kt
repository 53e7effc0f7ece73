/*
 * Keeps one composable lambda that renders VideoBanner with sample data from
 * getPreviewVideoBannerData.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.getPreviewVideoBannerData

object `ComposableSingletons$VideoBannerKt` {
	internal var lambda1: @Composable () -> Unit = composableLambdaInstance(
		1968659437,
		false
	) @Composable {
		// The callback discards both of its arguments, so banner events do nothing.
		VideoBanner(
			getPreviewVideoBannerData(),
			{ _, _ -> }
		)
	} as @Composable () -> Unit
}
