package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import androidx.compose.runtime.Composable

/**
 * The object holds one lambda instance shared by every caller.
 */
public object ComposableSingletonsPodcastDestinationPlayButtonKt {
    // Shared composable showing the play button with a no-op click action.
    internal var `lambda-1`: @Composable () -> Unit = {
        PodcastDestinationPlayButton({})
    }
}
