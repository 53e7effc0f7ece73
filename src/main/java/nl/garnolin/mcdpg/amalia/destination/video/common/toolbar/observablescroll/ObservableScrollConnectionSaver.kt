/*
 * Saves a scroll connection as its offset float alone and rebuilds a new connection from that
 * float, so only the offset survives.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.observablescroll

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

internal object ObservableScrollConnectionSaver : Saver<ObservableScrollConnection, Float> {
    override fun restore(value: Float): ObservableScrollConnection {
        return ObservableScrollConnection(value)
    }

    /**
     * Reads the current state value at save time.
     */
    override fun SaverScope.save(value: ObservableScrollConnection): Float {
        return value.offset
    }
}
