/*
 * Shows a video in overlay mode, filling the width at a 16:9 ratio. When the intent key changes,
 * it asks the coordinator to dispose the player tied to the previous key.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.overlay

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.model.AmaliaVideoListener
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.AmaliaVideoPlayerFrame
import nl.garnolin.mcdpg.amalia.video.modern.ui.player.AmaliaVideoPlayerFrameConfig
import nl.garnolin.mcdpg.amalia.video.player.coordinator.MCDPGVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoPlayable

/**
 * Overlay video Composable.
 *
 * @param intent The intent of the video.
 * @param modifier [Modifier] that can be used to modify the layout of the video.
 * @param listener Optional [AmaliaVideoListener] for player callbacks.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
public fun AmaliaVideoOverlayPlayer(
    intent: AmaliaVideoIntent,
    modifier: Modifier = Modifier,
    listener: AmaliaVideoListener? = null,
) {
    // Kept across recompositions, and null on the first composition, so nothing is disposed then.
    val previousIntent = remember { mutableStateOf<AmaliaVideoIntent?>(null) }
    // The effect restarts only when the key changes, not for every new intent object that has the
    // same key.
    LaunchedEffect(intent.key) {
        // For example, going from key A to key B gives previous A, whose player id is then
        // disposed.
        val previous = previousIntent.value?.takeIf { it.key != intent.key }
        previous?.let { MCDPGVideoPlayerCoordinator.disposePlayer(AmaliaVideoPlayable.getId(previous.key)) }
        // Stores the current intent so the next key change can find the player to dispose.
        previousIntent.value = intent
    }

    AmaliaVideoPlayerFrame(
        intent = intent,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.77777778f),
        listener = listener,
        config =
            AmaliaVideoPlayerFrameConfig(
                isOverlayMode = true,
            ),
    )
}
