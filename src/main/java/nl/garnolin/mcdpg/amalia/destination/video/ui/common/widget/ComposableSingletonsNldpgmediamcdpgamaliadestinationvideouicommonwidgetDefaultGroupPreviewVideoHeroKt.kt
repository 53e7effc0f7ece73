/*
 * Holds one shared composable lambda that draws PreviewVideoHero with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouicommonwidgetDefaultGroupPreviewVideoHeroKt {
  /**
   * As a val in an object, this lambda is created a single time and then reused.
   */
  internal val lambda_1: @Composable () -> Unit = {
    PreviewVideoHero()
  }
}
