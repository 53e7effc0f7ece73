/*
 * Keeps one composable lambda in a singleton object that renders PreviewVideoPreview with no
 * arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$NldpgmediamcdpgamaliadestinationvideouicommonwidgetDefaultGroupPreviewVideoPreviewKt` {
	/**
	 * The block is passed to composableLambdaInstance with a fixed key and false.
	 */
	internal var lambda1: @Composable () -> Unit = composableLambdaInstance(
		-1028315003,
		false
	) @Composable {
		PreviewVideoPreview()
	} as @Composable () -> Unit
}
