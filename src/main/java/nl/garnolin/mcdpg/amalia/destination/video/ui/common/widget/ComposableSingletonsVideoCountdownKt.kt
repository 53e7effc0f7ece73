/*
 * Holds one shared composable lambda that renders VideoCountdown with previewVideoCountdownData.
 * The lambda is created once, when the object is first loaded, and every use reuses that instance.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.k0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoCountdownData

object `ComposableSingletons$VideoCountdownKt`
{
    @JvmField
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-41490570, false) @Composable {
        VideoCountdown(
            videoCountdownData = previewVideoCountdownData,
            modifier = k0_2.h(Modifier, 0.0F, 1, null)
        )
    } as Function2<Composer, Int, Unit>
}
