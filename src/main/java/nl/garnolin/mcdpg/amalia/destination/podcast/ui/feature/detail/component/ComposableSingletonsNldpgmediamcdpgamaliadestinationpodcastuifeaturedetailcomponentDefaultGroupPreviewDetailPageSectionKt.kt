/*
 * Wraps PreviewDetailPageSection in one untracked composable lambda with a fixed key, so the same
 * instance is reused rather than rebuilt on each call.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturedetailcomponentDefaultGroupPreviewDetailPageSectionKt {
    val lambda1 = composableLambdaInstance(
        key = 696298123,
        tracked = false
    ) { composer: Composer?, _: Int ->
        PreviewDetailPageSection()
    }
}
