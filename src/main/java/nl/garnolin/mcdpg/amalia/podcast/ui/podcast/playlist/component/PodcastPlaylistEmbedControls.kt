/*
 * Draws the seek slider and play button for a playlist embed from a PodcastPlaylistEmbedState, in
 * one row where the slider takes all width left over by the fixed-size button. Slider drags, the
 * end of a drag and button taps go straight to the caller's callbacks. The composable keeps no
 * state of its own, so the slider only moves when the caller passes back an updated state.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState

@Composable
internal fun PodcastPlaylistEmbedControls(
    state: PodcastPlaylistEmbedState,
    onPlayClick: (AmaliaPlayButtonState) -> Unit,
    onSeekChange: (playTime: Float) -> Unit,
    onSeekStop: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(space = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val durationMillis = state.duration.millis
            val progress = state.position.millis
            // The Slider uses its default 0..1 range, so position becomes a fraction of duration:
            // 30000 ms of 120000 ms gives 0.25. A zero duration gives 0 instead of a float
            // division by zero, which would produce NaN or infinity.
            val progressFraction = if (durationMillis == 0L) {
                0f
            } else {
                progress.toFloat() / durationMillis
            }
            Slider(
                value = progressFraction,
                onValueChange = onSeekChange,
                modifier = Modifier.weight(weight = 1f),
                enabled = state.isSeekEnabled,
                colors = SliderDefaults.colors(
                    thumbColor = AmaliaColors.White,
                    activeTrackColor = AmaliaColors.White,
                    inactiveTrackColor = AmaliaColors.White.copy(alpha = 0.3F),
                    disabledThumbColor = AmaliaColors.White.copy(alpha = 0.2F)
                ),
                onValueChangeFinished = onSeekStop
            )

            AmaliaPlayButton(
                modifier = Modifier.requiredSize(size = 56.dp),
                state = state.playState,
                onClick = onPlayClick
            )
        }
    }
}

/**
 * Renders the controls with mock state and no-op callbacks, so the slider stays put.
 */
@Composable
@Preview
fun PodcastSingleEmbedControlsPreview() {
    PodcastPlaylistEmbedControls(
        state = PodcastPlaylistEmbedMockData.state,
        onSeekChange = {},
        onSeekStop = {},
        onPlayClick = {}
    )
}
