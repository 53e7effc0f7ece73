/*
 * Holds one shared composable lambda that draws PreviewVideoLinkBar with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouicommonwidgetDefaultGroupPreviewVideoLinkBarKt {
  /**
   * Takes no parameters, so it can go wherever a plain composable content slot is expected.
   */
  internal val lambda_1: @Composable () -> Unit = {
    PreviewVideoLinkBar()
  }
}
