/*
 * Keeps one composable lambda, held in an object so the same instance is reused, that calls
 * PreviewDisclaimerSection.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.section

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideocommonsectionDefaultGroupPreviewDisclaimerSectionKt {
    internal val `lambda-1`: @Composable () -> Unit =
        {
            PreviewDisclaimerSection()
        }
}
