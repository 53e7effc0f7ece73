/*
 * Keeps one composable lambda, held once in an object for reuse, that calls
 * PreviewProductionMetaSection with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideocommonsectionDefaultGroupPreviewProductionMetaSectionKt {
    internal val `lambda-1`: @Composable () -> Unit =
        {
            PreviewProductionMetaSection()
        }
}
