/*
 * Draws the playback controls for a single podcast embed: a row holding either a seek slider or,
 * for live streams, a live indicator, next to a play button. The state comes in through
 * PodcastSingleEmbedState, and user actions go out through three callbacks. Seek drags are
 * reported as 0..1 fractions, and the end of a drag is signalled separately through onSeekStop.
 * The preview function passes in mock state and only changes the live flag.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
fun PodcastSingleEmbedControls(
    state: PodcastSingleEmbedState,
    onPlayClick: (AmaliaPlayButtonState) -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekStop: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Making the column a traversal group keeps accessibility focus on the slider and play button
    // as one unit before it moves on; mergeDescendants = false leaves each child separately
    // focusable.
    Column(
        modifier = modifier.semantics(mergeDescendants = false) { isTraversalGroup = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (state.isLive) {
                PodcastSingleEmbedLiveIndicator(modifier = Modifier.weight(1f))
            } else {
                val duration = state.duration.millis
                val position = state.position.millis
                // Progress is position divided by duration, which fits Slider's default 0..1
                // range, e.g. 30000 ms of 120000 ms gives 0.25; a zero duration gives 0 instead of
                // a NaN or infinite float from the division.
                val progress = if (duration == 0L) 0f else position.toFloat() / duration.toFloat()
                // onSeekChange receives the dragged fraction on that same 0..1 scale, not
                // milliseconds, so the caller must convert it back; onSeekStop runs once when the
                // drag ends, and the slider ignores input while isSeekEnabled is false.
                Slider(
                    value = progress,
                    onValueChange = onSeekChange,
                    modifier = Modifier.weight(1f),
                    enabled = state.isSeekEnabled,
                    onValueChangeFinished = onSeekStop,
                    colors = SliderDefaults.colors(
                        thumbColor = AmaliaColors.White,
                        activeTrackColor = AmaliaColors.White,
                        inactiveTrackColor = AmaliaColors.White.copy(alpha = 0.3f)
                    )
                )
            }

            // The when covers every PlayState value, so adding one needs a branch here; Playing
            // passes the negation of isLive, so live streams get false and on-demand episodes
            // true.
            val playButtonState = when (state.playState) {
                PodcastSingleEmbedState.PlayState.Idle -> AmaliaPlayButtonState.Idle
                PodcastSingleEmbedState.PlayState.Loading -> AmaliaPlayButtonState.Loading
                PodcastSingleEmbedState.PlayState.Playing -> AmaliaPlayButtonState.Playing(!state.isLive)
            }
            AmaliaPlayButton(
                modifier = Modifier.size(56.dp),
                state = playButtonState,
                onClick = onPlayClick
            )
        }
    }
}

/**
 * Copies the mock default state with only isLive replaced and ignores every callback, so both the
 * slider layout and the live layout can be previewed.
 */
@Composable
fun PodcastSingleEmbedControlsPreview(
    isLive: Boolean
) = PodcastSingleEmbedControls(
    state = MockPodcastSingleEmbedState.default.copy(isLive = isLive),
    onPlayClick = {},
    onSeekChange = {},
    onSeekStop = {}
)

@Composable
private fun PodcastSingleEmbedLiveIndicator(modifier: Modifier = Modifier) {
    // Takes the slider's weighted slot, so the play button stays in the same place in live and
    // on-demand layouts.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // A 3 dp bar that fades from roughly 30% opaque white at both ends to fully transparent in
        // the middle; RoundedCornerShape(100) means 100 percent corners, which gives pill-shaped
        // ends.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(3.dp)
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            Color(0x4DFFFFFF),
                            Color(0x00FFFFFF),
                            Color(0x4DFFFFFF)
                        )
                    ),
                    shape = RoundedCornerShape(100)
                )
        )
        // Box stacks its children in order, so the label is drawn centred on top of the bar.
        Text(
            text = provideString(StringKey.Media.Playback.Live),
            style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold, fontSize = 14.sp),
            color = Color.White
        )
    }
}
