/*
 * Holds a single untracked composable lambda that only calls PreviewDetailPageToolbar, created
 * once with a fixed key and shared by every caller.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturedetailcomponentDefaultGroupPreviewDetailPageToolbarKt {
    val lambda1 = composableLambdaInstance(
        key = 1633005151,
        tracked = false
    ) { composer: Composer?, _: Int ->
        PreviewDetailPageToolbar()
    }
}
