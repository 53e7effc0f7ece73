/*
 * Gives a scroll connection that survives recomposition and saved state, restored with its last
 * offset through the saver.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.toolbar.observablescroll

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
internal fun rememberObservableScrollConnection(): ObservableScrollConnection {
    return rememberSaveable(
        saver = ObservableScrollConnectionSaver,
    ) {
        // Runs only when nothing is saved, starting at offset zero.
        ObservableScrollConnection()
    }
}
