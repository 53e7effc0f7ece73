/*
 * Holds a composable lambda that calls NewsItemsColumnPreview.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news

import androidx.compose.runtime.Composable

/**
 * Static singleton lambdas for this composable.
 */
object ComposableSingletonsNewsItemsColumnPreview {
    /**
     * The object keeps one lambda instance in a static field for reuse.
     */
    @JvmField
    var `lambda-1`: @Composable
    () -> Unit =
        @Composable {
            NewsItemsColumnPreview()
        }
}
