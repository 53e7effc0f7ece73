/*
 * Composable entry point that shows a video for an intent by passing it to VideoRenderFrame. The
 * videoIntent parameter is handed on as intent, and a null listener is passed through unchanged.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.model.AmaliaVideoListener

@Composable
fun AmaliaVideoRenderFrame(
    videoIntent: AmaliaVideoIntent,
    modifier: Modifier = Modifier,
    listener: AmaliaVideoListener? = null,
) {
    // Forwards the caller's listener unchanged, alongside the intent and modifier.
    VideoRenderFrame(
        intent = videoIntent,
        listener = listener,
        modifier = modifier
    )
}
