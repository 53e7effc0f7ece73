/*
 * Keys a content state by its media source identifier, else "<Unknown>".
 */
package nl.garnolin.mcdpg.amalia.core.monitoring.extension

import nl.garnolin.mcdpg.amalia.state.ContentState

internal fun ContentState.getKey(): String {
    return mediaSource?.uniqueIdentifier.orUnknown()
}
