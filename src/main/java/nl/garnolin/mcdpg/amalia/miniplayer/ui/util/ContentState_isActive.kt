/*
 * Buffering, Fetching and Ready count as active; Error, Idle and Completed do not. The when has no
 * else branch, so a new ContentState subtype must be added here.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.util

import nl.garnolin.mcdpg.amalia.state.ContentState

internal fun ContentState.isActive() = when (this) {
    is ContentState.Error -> false
    is ContentState.Idle -> false
    is ContentState.Completed -> false
    is ContentState.Buffering -> true
    is ContentState.Fetching -> true
    is ContentState.Ready -> true
}
