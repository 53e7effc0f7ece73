/*
 * Holds one stored composable lambda that draws PreviewVideoPlaylistPageSkeleton with no
 * arguments, ready to reuse wherever it is referenced.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouifeatureplaylistDefaultGroupPreviewVideoPlaylistPageSkeletonphone55 {
    var lambda1: @Composable () -> Unit = {
        PreviewVideoPlaylistPageSkeleton()
    }
}
