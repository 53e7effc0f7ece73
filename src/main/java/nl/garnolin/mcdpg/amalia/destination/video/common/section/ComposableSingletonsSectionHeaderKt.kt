/*
 * Keeps one composable lambda, stored once in an object, that draws SectionHeader with
 * HomeMockData's grid list header data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.feature.home.HomeMockData

internal object ComposableSingletonsSectionHeaderKt {
    /**
     * The callback passed is empty, so header interactions do nothing.
     */
    internal val `lambda-1`: @Composable () -> Unit =
        {
            SectionHeader(
                HomeMockData.gridListSectionHeaderData,
                { },
            )
        }
}
