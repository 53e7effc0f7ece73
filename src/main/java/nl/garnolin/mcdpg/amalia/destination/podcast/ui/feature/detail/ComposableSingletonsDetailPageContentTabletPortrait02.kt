/*
 * Holds one keyed, untracked composable lambda for the tablet portrait preview; it renders
 * PreviewDetailPageContent unchanged, and only its key differs from the other preview singletons.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastuifeaturedetailDefaultGroupPreviewDetailPageContenttabletportrait02Kt` {
    internal var lambda_1: @Composable () -> Unit =
        composableLambdaInstance(
            1620503352, false,
            @Composable {
                PreviewDetailPageContent()
            }) as @Composable () -> Unit
}
