/*
 * Holds one composable lambda that draws PreviewPremiumLabel, kept in a static field so every
 * caller shares it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuicommonDefaultGroupPreviewPremiumLabelKt {

    @JvmField
    val lambda1: @Composable () -> Unit =
        @Composable {
            PreviewPremiumLabel()
        }
}
