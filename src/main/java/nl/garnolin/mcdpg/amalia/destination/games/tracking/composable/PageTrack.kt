/*
 * Runs a page-tracking callback once each time the composable enters composition. The constant
 * null key keeps recompositions from running it again.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun TrackPage(onTrack: () -> Unit) {
    LaunchedEffect(null) {
        onTrack()
    }
}
