/*
 * Holds one shared composable lambda that shows VideoDisclaimer with previewVideoDisclaimerData.
 * It is created once and stored in a static field.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoDisclaimerData

object `ComposableSingletons$VideoDisclaimerKt`
{
    @JvmField
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-2026133555, false) @Composable {
        // Only the disclaimer argument is passed, so any other VideoDisclaimer parameters keep
        // their defaults.
        VideoDisclaimer(
            disclaimer = previewVideoDisclaimerData
        )
    } as Function2<Composer, Int, Unit>
}
