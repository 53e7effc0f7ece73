/*
 * Holds one shared, argument-free composable lambda that only draws PreviewVideoHeroButtonBar.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouicommonwidgetDefaultGroupPreviewVideoHeroButtonBarKt {
  /**
   * Takes no parameters, so it can go wherever a plain composable content slot is expected.
   */
  internal val lambda_1: @Composable () -> Unit = {
    PreviewVideoHeroButtonBar()
  }
}
