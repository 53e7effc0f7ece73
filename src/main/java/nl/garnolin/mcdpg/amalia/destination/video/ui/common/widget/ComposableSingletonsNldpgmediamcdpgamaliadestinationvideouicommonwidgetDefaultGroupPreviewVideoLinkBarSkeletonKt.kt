/*
 * Holds one shared, argument-free composable lambda that only draws PreviewVideoLinkBarSkeleton.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouicommonwidgetDefaultGroupPreviewVideoLinkBarSkeletonKt {
  /**
   * As a val in an object, this lambda is created a single time and then reused.
   */
  internal val lambda_1: @Composable () -> Unit = {
    PreviewVideoLinkBarSkeleton()
  }
}
