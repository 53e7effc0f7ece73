/*
 * Holds one stored composable lambda that draws PreviewVideoPlaylistPageContent with no arguments,
 * ready to reuse wherever it is referenced.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouifeatureplaylistDefaultGroupPreviewVideoPlaylistPageContentphone44 {
    var lambda1: @Composable () -> Unit = {
        PreviewVideoPlaylistPageContent()
    }
}
