/*
 * Keeps one composable lambda in a singleton object that renders VideoBannerSkeleton with no
 * arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$VideoBannerSkeletonKt` {
	internal var lambda1: @Composable () -> Unit = composableLambdaInstance(
		-1741661555,
		false
	) @Composable {
		VideoBannerSkeleton()
	} as @Composable () -> Unit
}
