/*
 * Keeps two composable lambdas in one singleton object, one drawing VideoPosterSkeleton and one
 * drawing PeldeRioSkeleton.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoPosterSkeleton

object `ComposableSingletons$PeldeRioSkeletonKt` {
	internal var lambda1: @Composable () -> Unit = composableLambdaInstance(
		985248296,
		false
	) @Composable {
		// Placeholder poster, taking no arguments.
		VideoPosterSkeleton()
	} as @Composable () -> Unit

	/**
	 * Separate instance with its own key, so the two lambdas stay distinct.
	 */
	internal var lambda2: @Composable () -> Unit = composableLambdaInstance(
		-262016499,
		false
	) @Composable {
		PeldeRioSkeleton()
	} as @Composable () -> Unit
}
