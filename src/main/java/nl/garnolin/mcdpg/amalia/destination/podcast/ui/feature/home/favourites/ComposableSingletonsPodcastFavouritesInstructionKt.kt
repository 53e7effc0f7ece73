/*
 * Holds one stored composable lambda that renders PodcastFavouritesInstruction with its default
 * arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.runtime.Composable

object `ComposableSingletons$PodcastFavouritesInstructionKt` {

    internal val `lambda-1`: @Composable () -> Unit = {
        PodcastFavouritesInstruction()
    }
}
