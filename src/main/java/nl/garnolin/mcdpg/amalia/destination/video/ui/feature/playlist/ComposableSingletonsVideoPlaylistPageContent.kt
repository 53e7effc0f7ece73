/*
 * Holds one stored composable lambda that renders the playlist page content from fixed preview
 * state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.runtime.Composable

/**
 * Holder for the singleton composable lambdas of VideoPlaylistPageContent.
 */
internal object ComposableSingletonsVideoPlaylistPageContent {
    /**
     * Passes previewVideoPlaylistPageContentState with three no-op callbacks; the two-argument one
     * ignores both values, so interactions do nothing.
     */
    var lambda1: @Composable () -> Unit = {
        VideoPlaylistPageContent(
            previewVideoPlaylistPageContentState,
            {},
            { _, _ -> },
            {}
        )
    }
}
