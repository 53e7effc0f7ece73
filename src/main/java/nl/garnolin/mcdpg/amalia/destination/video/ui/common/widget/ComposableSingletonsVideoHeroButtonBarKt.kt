/*
 * Holds one shared composable lambda that renders VideoHeroButtonBar from previewVideoHeroData.
 * The bar is given inert callbacks and no content tags, so it only displays and does not respond
 * to clicks.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.foundation.layout.k0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoHeroData

object `ComposableSingletons$VideoHeroButtonBarKt`
{
    @JvmField
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1489858245, false) @Composable {
        // The live-section callback is empty and both button content tags are null, so tapping the
        // live section does nothing.
        VideoHeroButtonBar(
            heroData = previewVideoHeroData,
            onLiveSectionClicked = {},
            modifier = k0_2.h(Modifier, 0.0F, 1, null),
            firstButtonContentTag = null,
            secondButtonContentTag = null
        )
    } as Function2<Composer, Int, Unit>
}
