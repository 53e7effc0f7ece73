/*
 * Wraps PreviewDetailPageContent in one keyed, untracked composable lambda, giving this preview a
 * single reusable instance that renders the mock detail page.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastuifeaturedetailDefaultGroupPreviewDetailPageContentphone0Kt` {
    internal var lambda_1: @Composable () -> Unit =
        composableLambdaInstance(
            629044696, false,
            @Composable {
            PreviewDetailPageContent()
        }) as @Composable () -> Unit
}
