/*
 * Keeps one composable lambda, held once in an object for reuse, that calls PreviewHeroSection.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideocommonsectionDefaultGroupPreviewHeroSectionKt {
    internal val `lambda-1`: @Composable () -> Unit =
        {
            PreviewHeroSection()
        }
}
