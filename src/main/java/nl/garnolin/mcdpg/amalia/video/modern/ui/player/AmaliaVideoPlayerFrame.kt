package nl.garnolin.mcdpg.amalia.video.modern.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.model.AmaliaVideoListener

/**
 * Public video Composable.
 *
 * @param intent The intent of the video.
 * @param modifier [Modifier] that can be used to modify the layout of the video.
 * @param listener Optional [AmaliaVideoListener] for player callbacks.
 * @param config Optional [AmaliaVideoPlayerFrameConfig] for configuring the player frame UI.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
public fun AmaliaVideoPlayerFrame(
    intent: AmaliaVideoIntent,
    modifier: Modifier = Modifier,
    listener: AmaliaVideoListener? = null,
    config: AmaliaVideoPlayerFrameConfig = AmaliaVideoPlayerFrameConfig(),
) {
    // Forwards every argument unchanged to VideoPlayerFrame.
    VideoPlayerFrame(
        intent = intent,
        listener = listener,
        config = config,
        modifier = modifier,
    )
}
