/*
 * Holds one composable lambda that renders PreviewContinueListeningTileOptions, which JvmField
 * exposes as a plain static field.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.tile

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastfeaturehomesectioncontinuelisteningtileDefaultGroupPreviewContinueListeningTileOptionsKt {
  @JvmField
  internal var lambda1: @Composable () -> Unit = {
    PreviewContinueListeningTileOptions()
  }
}
