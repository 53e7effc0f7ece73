/*
 * Holds one shared, argument-free composable lambda that only draws PreviewVideoGridList.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouicommonwidgetDefaultGroupPreviewVideoGridListtabletportrait02Kt {
  /**
   * Built once when the object first loads, so every read returns the same lambda instance.
   */
  internal val lambda_1: @Composable () -> Unit = {
    PreviewVideoGridList()
  }
}
