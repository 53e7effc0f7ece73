/*
 * Keeps one composable lambda that draws MetaDataSection with ProductionMockData metadata on the
 * video destination's background colour.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.feature.production.ProductionMockData
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors

internal object ComposableSingletonsMetaDataSectionKt {
    /**
     * The empty callback makes interactions do nothing, and the background is read from
     * LocalVideoDestinationColors when the lambda composes.
     */
    internal val `lambda-1`: @Composable () -> Unit =
        {
            MetaDataSection(
                ProductionMockData.metaSectionData,
                { },
                modifier = Modifier.background(LocalVideoDestinationColors.current.background),
            )
        }
}
