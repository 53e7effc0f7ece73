/*
 * Keeps one composable lambda in a singleton object that renders PreviewVideoMetaData with no
 * arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$NldpgmediamcdpgamaliadestinationvideouicommonwidgetDefaultGroupPreviewVideoMetaDataKt` {
	/**
	 * The block is passed to composableLambdaInstance with a fixed key and false.
	 */
	internal var lambda1: @Composable () -> Unit = composableLambdaInstance(
		497328991,
		false
	) @Composable {
		PreviewVideoMetaData()
	} as @Composable () -> Unit
}
