/*
 * Keeps one composable lambda that renders PeldeRio filled with sample content from
 * getPreviewPeldeRioData, stretched across the available width.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.getPreviewPeldeRioData

object `ComposableSingletons$PeldeRioKt` {
	internal var lambda1: @Composable () -> Unit = composableLambdaInstance(
		-48021843,
		false
	) @Composable {
		// The second argument accepts two values and ignores both, so any event it receives does
		// nothing.
		PeldeRio(
			getPreviewPeldeRioData(),
			{ _, _ -> },
			Modifier.fillMaxWidth()
		)
	} as @Composable () -> Unit
}
