/*
 * Holds one shared, argument-free composable lambda that only draws PreviewVideoHeroSkeleton.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouicommonwidgetDefaultGroupPreviewVideoHeroSkeletonKt {
  /**
   * Built once when the object first loads, so every read returns the same lambda instance.
   */
  internal val lambda_1: @Composable () -> Unit = {
    PreviewVideoHeroSkeleton()
  }
}
